/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes that wrap
 * inflated views, and maps binding-variable ids to their names. A binding request first turns the
 * resource id into a small dense constant through layoutIdMap. It then reads the root view's tag
 * and, inside a switch on that constant, compares the tag with fixed strings to choose between the
 * default layout and an en-rUS layout variant where one exists. getLayoutId runs the other way,
 * from a tag string back to a resource id. collectDependencies returns two more mappers from
 * library packages for the caller to query alongside this one. The lookup tables are static,
 * filled in static initializers when their classes load, and the methods here only read them.
 */
package com.dalriro.health.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.databinding.ActivityAppointmentConfirmBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ActivityAppointmentConfirmBindingImpl;
import com.dalriro.health.app.databinding.ActivityAppointmentDoctorV2BindingImpl;
import com.dalriro.health.app.databinding.ActivityDepartmentBindingImpl;
import com.dalriro.health.app.databinding.ActivityDoctorDetailBindingImpl;
import com.dalriro.health.app.databinding.ActivityMedicalDistributionBindingImpl;
import com.dalriro.health.app.databinding.ActivityMedicalServiceBindingImpl;
import com.dalriro.health.app.databinding.ActivityMedicationInquiryLayoutBindingImpl;
import com.dalriro.health.app.databinding.ActivityModifyReservationBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ActivityModifyReservationBindingImpl;
import com.dalriro.health.app.databinding.ActivityMyAppointmentBindingImpl;
import com.dalriro.health.app.databinding.ActivityMyKnowinfoBindingImpl;
import com.dalriro.health.app.databinding.ActivityPreChargeLayoutBindingImpl;
import com.dalriro.health.app.databinding.ActivityRefillAppointmentBindingImpl;
import com.dalriro.health.app.databinding.ActivityReportCommentsBindingImpl;
import com.dalriro.health.app.databinding.ActivityReportEmailSelectBindingImpl;
import com.dalriro.health.app.databinding.ActivityReportQueryBindingImpl;
import com.dalriro.health.app.databinding.ActivityReservationDetailBindingImpl;
// pending: import com.dalriro.health.app.databinding.ActivitySearchV2BindingImpl;
import com.dalriro.health.app.databinding.ActivitySelfProcessBindingImpl;
import com.dalriro.health.app.databinding.ActivitySelfSignBindingImpl;
import com.dalriro.health.app.databinding.ActivityVerificationFamilyBindingImpl;
import com.dalriro.health.app.databinding.ApptDptItemBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ApptDptItemBindingImpl;
import com.dalriro.health.app.databinding.CommonHorRvItemBindingImpl;
import com.dalriro.health.app.databinding.DialogApplyLyBindingImpl;
import com.dalriro.health.app.databinding.DialogMdcExplainBindingImpl;
import com.dalriro.health.app.databinding.DialogPatientListBindingImpl;
import com.dalriro.health.app.databinding.DialogSchedulingListBindingImpl;
import com.dalriro.health.app.databinding.FlexboxDoctorItemBindingImpl;
import com.dalriro.health.app.databinding.FragmentChannelListBindingImpl;
import com.dalriro.health.app.databinding.FragmentFamilyV2BindingEnRUSImpl;
import com.dalriro.health.app.databinding.FragmentFamilyV2BindingImpl;
import com.dalriro.health.app.databinding.FragmentFamilyVipBindingImpl;
import com.dalriro.health.app.databinding.FragmentInterestDialogBindingImpl;
import com.dalriro.health.app.databinding.FragmentMainVipLyBindingImpl;
import com.dalriro.health.app.databinding.FragmentMdcChooseMainLyBindingImpl;
import com.dalriro.health.app.databinding.FragmentMdcContentLayoutBindingImpl;
import com.dalriro.health.app.databinding.FragmentMdcMainLayoutBindingImpl;
import com.dalriro.health.app.databinding.FragmentMedicalProgressLayoutBindingImpl;
import com.dalriro.health.app.databinding.FragmentMyAdviceBindingImpl;
import com.dalriro.health.app.databinding.FragmentMyAdvicePageBindingImpl;
import com.dalriro.health.app.databinding.FragmentMyBillBindingImpl;
import com.dalriro.health.app.databinding.FragmentMyKnowinfoPageBindingImpl;
import com.dalriro.health.app.databinding.FragmentRecommendDialogBindingImpl;
import com.dalriro.health.app.databinding.FragmentRefillAppointmentBindingImpl;
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBindingImpl;
import com.dalriro.health.app.databinding.IcdCtlLyBindingImpl;
import com.dalriro.health.app.databinding.ItemAdviceLyBindingImpl;
import com.dalriro.health.app.databinding.ItemAppointmentDoctorTabViewBindingImpl;
import com.dalriro.health.app.databinding.ItemCallSelectViewBindingImpl;
import com.dalriro.health.app.databinding.ItemChooseEmailBindingImpl;
import com.dalriro.health.app.databinding.ItemCommonDropFilterViewBindingImpl;
import com.dalriro.health.app.databinding.ItemDoctorDetailDepartViewBindingImpl;
import com.dalriro.health.app.databinding.ItemDoctorDetailHosViewBindingImpl;
import com.dalriro.health.app.databinding.ItemDropFilterViewBindingImpl;
import com.dalriro.health.app.databinding.ItemDropFilterViewForDepartBindingImpl;
import com.dalriro.health.app.databinding.ItemEmailMdcContentLayoutBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ItemEmailMdcContentLayoutBindingImpl;
import com.dalriro.health.app.databinding.ItemKnowinfoLyBindingImpl;
import com.dalriro.health.app.databinding.ItemMdcContentLayoutBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ItemMdcContentLayoutBindingImpl;
import com.dalriro.health.app.databinding.ItemMdcLyBindingImpl;
import com.dalriro.health.app.databinding.ItemMedicationInquiryLayoutBindingImpl;
import com.dalriro.health.app.databinding.ItemMenuUiBindingImpl;
import com.dalriro.health.app.databinding.ItemMyAdviceLayoutBindingImpl;
import com.dalriro.health.app.databinding.ItemMyAppointmentViewBindingImpl;
import com.dalriro.health.app.databinding.ItemPatientLayoutBindingImpl;
import com.dalriro.health.app.databinding.ItemPatientSelectViewBindingImpl;
import com.dalriro.health.app.databinding.ItemPinnedChildTabViewBindingImpl;
import com.dalriro.health.app.databinding.ItemPinnedChildViewBindingImpl;
import com.dalriro.health.app.databinding.ItemPinnedHeaderViewBindingImpl;
import com.dalriro.health.app.databinding.ItemRefillAppointmentViewBindingImpl;
import com.dalriro.health.app.databinding.ItemRefillDrugViewBindingImpl;
import com.dalriro.health.app.databinding.ItemRefillDrugViewMoreBindingImpl;
import com.dalriro.health.app.databinding.ItemReportSelectViewBindingImpl;
import com.dalriro.health.app.databinding.ItemReportViewBindingEnRUSImpl;
import com.dalriro.health.app.databinding.ItemReportViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSearchHistoryViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSearchResultDepartViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSearchResultDoctorViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSearchTipsViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSelfProcessViewBindingImpl;
import com.dalriro.health.app.databinding.ItemSelfSignViewBindingImpl;
import com.dalriro.health.app.databinding.ItemTimePickLyBindingImpl;
import com.dalriro.health.app.databinding.KeyWordTagBindingImpl;
import com.dalriro.health.app.databinding.LayoutDatePickerChangeViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutDatePickerPopViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutDatePickerSelectViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutMedicalCertificateProcessViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutMyAppointmentFgViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutMyAppointmentItemBindingImpl;
import com.dalriro.health.app.databinding.LayoutNotificationTipsBindingImpl;
import com.dalriro.health.app.databinding.LayoutPinnedViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutQRCodeViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutRegionSelectViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutReportFgViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutReportPageTipsBindingImpl;
import com.dalriro.health.app.databinding.LayoutReportProcessViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutReportTipsViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutReservationTaskItem2BindingImpl;
import com.dalriro.health.app.databinding.LayoutSelectPopItemViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutSelfProcessFgViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutSelfProcessTipsViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutSelfSignFgViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutSelfSignTipsViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutSignCodeViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutTimeSelectViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutUpdateTestViewBindingImpl;
import com.dalriro.health.app.databinding.LayoutUpdateUiBindingImpl;
import com.dalriro.health.app.databinding.LayoutUpdateUiItemBindingImpl;
import com.dalriro.health.app.databinding.PopSelectBindingImpl;
import com.dalriro.health.app.databinding.PopSelectItemBindingImpl;
import com.dalriro.health.app.databinding.PopSelectV2BindingImpl;
import com.dalriro.health.app.databinding.SearchKeyWordTagBindingImpl;
import com.dalriro.health.app.databinding.VideocallActivityCallingBindingImpl;
import com.dalriro.health.app.databinding.VipListLyItemBindingImpl;
import com.dalriro.health.app.databinding.VipMoreListLyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance answers every lookup from the static tables below and holds no fields of its own,
 * so any number of instances behave the same; each overridden method reads the tables and never
 * writes them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The layout constants run densely from 1 to 111, in alphabetical order of layout name, which
   * gives the switch in getDataBinder a compact key. No constant is 0, and that matters because
   * SparseIntArray.get returns 0 for a missing key, so a lookup result of 0 can only mean the
   * resource id is not one this mapper knows.
   */
  private static final int LAYOUT_ACTIVITYAPPOINTMENTCONFIRM = 1;

  /**
   * These values are private and compared only inside this class, so they can be renumbered as
   * long as each stays unique and positive and the same value is used by the layoutIdMap entry and
   * by the switch case.
   */
  private static final int LAYOUT_ACTIVITYAPPOINTMENTDOCTORV2 = 2;

  private static final int LAYOUT_ACTIVITYDEPARTMENT = 3;

  private static final int LAYOUT_ACTIVITYDOCTORDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMEDICALDISTRIBUTION = 5;

  private static final int LAYOUT_ACTIVITYMEDICALSERVICE = 6;

  private static final int LAYOUT_ACTIVITYMEDICATIONINQUIRYLAYOUT = 7;

  /**
   * activity_modify_reservation is one of seven layouts with an en-rUS variant, together with
   * activity_appointment_confirm, appt_dpt_item, fragment_family_v2,
   * item_email_mdc_content_layout, item_mdc_content_layout and item_report_view. Each of these
   * constants leads to two binding classes in getDataBinder, chosen by the view tag, not by the
   * resource id.
   */
  private static final int LAYOUT_ACTIVITYMODIFYRESERVATION = 8;

  private static final int LAYOUT_ACTIVITYMYAPPOINTMENT = 9;

  private static final int LAYOUT_ACTIVITYMYKNOWINFO = 10;

  private static final int LAYOUT_ACTIVITYPRECHARGELAYOUT = 11;

  private static final int LAYOUT_ACTIVITYREFILLAPPOINTMENT = 12;

  private static final int LAYOUT_ACTIVITYREPORTCOMMENTS = 13;

  private static final int LAYOUT_ACTIVITYREPORTEMAILSELECT = 14;

  private static final int LAYOUT_ACTIVITYREPORTQUERY = 15;

  private static final int LAYOUT_ACTIVITYRESERVATIONDETAIL = 16;

  private static final int LAYOUT_ACTIVITYSEARCHV2 = 17;

  private static final int LAYOUT_ACTIVITYSELFPROCESS = 18;

  private static final int LAYOUT_ACTIVITYSELFSIGN = 19;

  private static final int LAYOUT_ACTIVITYVERIFICATIONFAMILY = 20;

  private static final int LAYOUT_APPTDPTITEM = 21;

  private static final int LAYOUT_COMMONHORRVITEM = 22;

  private static final int LAYOUT_DIALOGAPPLYLY = 23;

  private static final int LAYOUT_DIALOGMDCEXPLAIN = 24;

  private static final int LAYOUT_DIALOGPATIENTLIST = 25;

  private static final int LAYOUT_DIALOGSCHEDULINGLIST = 26;

  private static final int LAYOUT_FLEXBOXDOCTORITEM = 27;

  private static final int LAYOUT_FRAGMENTCHANNELLIST = 28;

  private static final int LAYOUT_FRAGMENTFAMILYV2 = 29;

  private static final int LAYOUT_FRAGMENTFAMILYVIP = 30;

  private static final int LAYOUT_FRAGMENTINTERESTDIALOG = 31;

  private static final int LAYOUT_FRAGMENTMAINVIPLY = 32;

  private static final int LAYOUT_FRAGMENTMDCCHOOSEMAINLY = 33;

  private static final int LAYOUT_FRAGMENTMDCCONTENTLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTMDCMAINLAYOUT = 35;

  private static final int LAYOUT_FRAGMENTMEDICALPROGRESSLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTMYADVICE = 37;

  private static final int LAYOUT_FRAGMENTMYADVICEPAGE = 38;

  private static final int LAYOUT_FRAGMENTMYBILL = 39;

  private static final int LAYOUT_FRAGMENTMYKNOWINFOPAGE = 40;

  private static final int LAYOUT_FRAGMENTRECOMMENDDIALOG = 41;

  private static final int LAYOUT_FRAGMENTREFILLAPPOINTMENT = 42;

  private static final int LAYOUT_FRAGMETDEPARTMENTCHOOSELAYOUT = 43;

  private static final int LAYOUT_ICDCTLLY = 44;

  private static final int LAYOUT_ITEMADVICELY = 45;

  private static final int LAYOUT_ITEMAPPOINTMENTDOCTORTABVIEW = 46;

  private static final int LAYOUT_ITEMCALLSELECTVIEW = 47;

  private static final int LAYOUT_ITEMCHOOSEEMAIL = 48;

  private static final int LAYOUT_ITEMCOMMONDROPFILTERVIEW = 49;

  private static final int LAYOUT_ITEMDOCTORDETAILDEPARTVIEW = 50;

  private static final int LAYOUT_ITEMDOCTORDETAILHOSVIEW = 51;

  private static final int LAYOUT_ITEMDROPFILTERVIEW = 52;

  private static final int LAYOUT_ITEMDROPFILTERVIEWFORDEPART = 53;

  private static final int LAYOUT_ITEMEMAILMDCCONTENTLAYOUT = 54;

  private static final int LAYOUT_ITEMKNOWINFOLY = 55;

  private static final int LAYOUT_ITEMMDCCONTENTLAYOUT = 56;

  private static final int LAYOUT_ITEMMDCLY = 57;

  private static final int LAYOUT_ITEMMEDICATIONINQUIRYLAYOUT = 58;

  private static final int LAYOUT_ITEMMENUUI = 59;

  private static final int LAYOUT_ITEMMYADVICELAYOUT = 60;

  private static final int LAYOUT_ITEMMYAPPOINTMENTVIEW = 61;

  private static final int LAYOUT_ITEMPATIENTLAYOUT = 62;

  private static final int LAYOUT_ITEMPATIENTSELECTVIEW = 63;

  private static final int LAYOUT_ITEMPINNEDCHILDTABVIEW = 64;

  private static final int LAYOUT_ITEMPINNEDCHILDVIEW = 65;

  private static final int LAYOUT_ITEMPINNEDHEADERVIEW = 66;

  private static final int LAYOUT_ITEMREFILLAPPOINTMENTVIEW = 67;

  private static final int LAYOUT_ITEMREFILLDRUGVIEW = 68;

  private static final int LAYOUT_ITEMREFILLDRUGVIEWMORE = 69;

  private static final int LAYOUT_ITEMREPORTSELECTVIEW = 70;

  private static final int LAYOUT_ITEMREPORTVIEW = 71;

  private static final int LAYOUT_ITEMSEARCHHISTORYVIEW = 72;

  private static final int LAYOUT_ITEMSEARCHRESULTDEPARTVIEW = 73;

  private static final int LAYOUT_ITEMSEARCHRESULTDOCTORVIEW = 74;

  private static final int LAYOUT_ITEMSEARCHTIPSVIEW = 75;

  private static final int LAYOUT_ITEMSELFPROCESSVIEW = 76;

  private static final int LAYOUT_ITEMSELFSIGNVIEW = 77;

  private static final int LAYOUT_ITEMTIMEPICKLY = 78;

  private static final int LAYOUT_KEYWORDTAG = 79;

  private static final int LAYOUT_LAYOUTDATEPICKERCHANGEVIEW = 80;

  private static final int LAYOUT_LAYOUTDATEPICKERPOPVIEW = 81;

  private static final int LAYOUT_LAYOUTDATEPICKERSELECTVIEW = 82;

  private static final int LAYOUT_LAYOUTMEDICALCERTIFICATEPROCESSVIEW = 83;

  private static final int LAYOUT_LAYOUTMYAPPOINTMENTFGVIEW = 84;

  private static final int LAYOUT_LAYOUTMYAPPOINTMENTITEM = 85;

  private static final int LAYOUT_LAYOUTNOTIFICATIONTIPS = 86;

  private static final int LAYOUT_LAYOUTPINNEDVIEW = 87;

  private static final int LAYOUT_LAYOUTQRCODEVIEW = 88;

  private static final int LAYOUT_LAYOUTREGIONSELECTVIEW = 89;

  private static final int LAYOUT_LAYOUTREPORTFGVIEW = 90;

  private static final int LAYOUT_LAYOUTREPORTPAGETIPS = 91;

  private static final int LAYOUT_LAYOUTREPORTPROCESSVIEW = 92;

  private static final int LAYOUT_LAYOUTREPORTTIPSVIEW = 93;

  private static final int LAYOUT_LAYOUTRESERVATIONTASKITEM2 = 94;

  private static final int LAYOUT_LAYOUTSELECTPOPITEMVIEW = 95;

  private static final int LAYOUT_LAYOUTSELFPROCESSFGVIEW = 96;

  private static final int LAYOUT_LAYOUTSELFPROCESSTIPSVIEW = 97;

  private static final int LAYOUT_LAYOUTSELFSIGNFGVIEW = 98;

  private static final int LAYOUT_LAYOUTSELFSIGNTIPSVIEW = 99;

  private static final int LAYOUT_LAYOUTSIGNCODEVIEW = 100;

  private static final int LAYOUT_LAYOUTTIMESELECTVIEW = 101;

  private static final int LAYOUT_LAYOUTUPDATETESTVIEW = 102;

  private static final int LAYOUT_LAYOUTUPDATEUI = 103;

  private static final int LAYOUT_LAYOUTUPDATEUIITEM = 104;

  private static final int LAYOUT_POPSELECT = 105;

  private static final int LAYOUT_POPSELECTITEM = 106;

  private static final int LAYOUT_POPSELECTV2 = 107;

  private static final int LAYOUT_SEARCHKEYWORDTAG = 108;

  private static final int LAYOUT_VIDEOCALLACTIVITYCALLING = 109;

  private static final int LAYOUT_VIPLISTLYITEM = 110;

  /**
   * The last constant, 111, equals both the number of constants and the initial capacity given to
   * layoutIdMap, which receives exactly one entry per constant.
   */
  private static final int LAYOUT_VIPMORELISTLYITEM = 111;

  /**
   * Keys are R.layout resource ids as assigned by the resource build, and values are the dense
   * LAYOUT_ constants. SparseIntArray stores both as plain ints without boxing and returns 0 for
   * an id that was never put, which getDataBinder relies on to tell unknown layouts apart.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(111);

  static {
    // Each layout gets exactly one entry here even when it has a localized variant, because both
    // resource folders share one resource id. For example, R.layout.activity_appointment_confirm
    // maps to 1 whether the view came from layout or from layout-en-rUS, and the variant is told
    // apart later from the view tag.
    layoutIdMap.put(R.layout.activity_appointment_confirm, LAYOUT_ACTIVITYAPPOINTMENTCONFIRM);
    layoutIdMap.put(R.layout.activity_appointment_doctor_v2, LAYOUT_ACTIVITYAPPOINTMENTDOCTORV2);
    layoutIdMap.put(R.layout.activity_department, LAYOUT_ACTIVITYDEPARTMENT);
    layoutIdMap.put(R.layout.activity_doctor_detail, LAYOUT_ACTIVITYDOCTORDETAIL);
    layoutIdMap.put(R.layout.activity_medical_distribution, LAYOUT_ACTIVITYMEDICALDISTRIBUTION);
    layoutIdMap.put(R.layout.activity_medical_service, LAYOUT_ACTIVITYMEDICALSERVICE);
    layoutIdMap.put(R.layout.activity_medication_inquiry_layout, LAYOUT_ACTIVITYMEDICATIONINQUIRYLAYOUT);
    // Only one entry is needed for activity_modify_reservation despite its two binding classes;
    // the second class is reached through the tag test inside case 8, not through a separate
    // resource id.
    layoutIdMap.put(R.layout.activity_modify_reservation, LAYOUT_ACTIVITYMODIFYRESERVATION);
    layoutIdMap.put(R.layout.activity_my_appointment, LAYOUT_ACTIVITYMYAPPOINTMENT);
    layoutIdMap.put(R.layout.activity_my_knowinfo, LAYOUT_ACTIVITYMYKNOWINFO);
    // A renamed layout file has to be renamed in three places that must stay in step: its entry
    // here, its tag strings in getDataBinder, and its keys in InnerLayoutIdLookup. If the entry
    // here is missing, getDataBinder returns null for that layout; if a tag string is stale, it
    // throws instead.
    layoutIdMap.put(R.layout.activity_pre_charge_layout, LAYOUT_ACTIVITYPRECHARGELAYOUT);
    layoutIdMap.put(R.layout.activity_refill_appointment, LAYOUT_ACTIVITYREFILLAPPOINTMENT);
    layoutIdMap.put(R.layout.activity_report_comments, LAYOUT_ACTIVITYREPORTCOMMENTS);
    layoutIdMap.put(R.layout.activity_report_email_select, LAYOUT_ACTIVITYREPORTEMAILSELECT);
    layoutIdMap.put(R.layout.activity_report_query, LAYOUT_ACTIVITYREPORTQUERY);
    layoutIdMap.put(R.layout.activity_reservation_detail, LAYOUT_ACTIVITYRESERVATIONDETAIL);
    layoutIdMap.put(R.layout.activity_search_v2, LAYOUT_ACTIVITYSEARCHV2);
    layoutIdMap.put(R.layout.activity_self_process, LAYOUT_ACTIVITYSELFPROCESS);
    layoutIdMap.put(R.layout.activity_self_sign, LAYOUT_ACTIVITYSELFSIGN);
    layoutIdMap.put(R.layout.activity_verification_family, LAYOUT_ACTIVITYVERIFICATIONFAMILY);
    layoutIdMap.put(R.layout.appt_dpt_item, LAYOUT_APPTDPTITEM);
    layoutIdMap.put(R.layout.common_hor_rv_item, LAYOUT_COMMONHORRVITEM);
    layoutIdMap.put(R.layout.dialog_apply_ly, LAYOUT_DIALOGAPPLYLY);
    layoutIdMap.put(R.layout.dialog_mdc_explain, LAYOUT_DIALOGMDCEXPLAIN);
    layoutIdMap.put(R.layout.dialog_patient_list, LAYOUT_DIALOGPATIENTLIST);
    layoutIdMap.put(R.layout.dialog_scheduling_list, LAYOUT_DIALOGSCHEDULINGLIST);
    layoutIdMap.put(R.layout.flexbox_doctor_item, LAYOUT_FLEXBOXDOCTORITEM);
    layoutIdMap.put(R.layout.fragment_channel_list, LAYOUT_FRAGMENTCHANNELLIST);
    // fragment_family_v2 has two binding classes but one entry here; the switch case for constant
    // 29 picks between them from the tag.
    layoutIdMap.put(R.layout.fragment_family_v2, LAYOUT_FRAGMENTFAMILYV2);
    layoutIdMap.put(R.layout.fragment_family_vip, LAYOUT_FRAGMENTFAMILYVIP);
    layoutIdMap.put(R.layout.fragment_interest_dialog, LAYOUT_FRAGMENTINTERESTDIALOG);
    layoutIdMap.put(R.layout.fragment_main_vip_ly, LAYOUT_FRAGMENTMAINVIPLY);
    layoutIdMap.put(R.layout.fragment_mdc_choose_main_ly, LAYOUT_FRAGMENTMDCCHOOSEMAINLY);
    layoutIdMap.put(R.layout.fragment_mdc_content_layout, LAYOUT_FRAGMENTMDCCONTENTLAYOUT);
    layoutIdMap.put(R.layout.fragment_mdc_main_layout, LAYOUT_FRAGMENTMDCMAINLAYOUT);
    layoutIdMap.put(R.layout.fragment_medical_progress_layout, LAYOUT_FRAGMENTMEDICALPROGRESSLAYOUT);
    layoutIdMap.put(R.layout.fragment_my_advice, LAYOUT_FRAGMENTMYADVICE);
    layoutIdMap.put(R.layout.fragment_my_advice_page, LAYOUT_FRAGMENTMYADVICEPAGE);
    layoutIdMap.put(R.layout.fragment_my_bill, LAYOUT_FRAGMENTMYBILL);
    layoutIdMap.put(R.layout.fragment_my_knowinfo_page, LAYOUT_FRAGMENTMYKNOWINFOPAGE);
    layoutIdMap.put(R.layout.fragment_recommend_dialog, LAYOUT_FRAGMENTRECOMMENDDIALOG);
    layoutIdMap.put(R.layout.fragment_refill_appointment, LAYOUT_FRAGMENTREFILLAPPOINTMENT);
    layoutIdMap.put(R.layout.fragmet_department_choose_layout, LAYOUT_FRAGMETDEPARTMENTCHOOSELAYOUT);
    layoutIdMap.put(R.layout.icd_ctl_ly, LAYOUT_ICDCTLLY);
    layoutIdMap.put(R.layout.item_advice_ly, LAYOUT_ITEMADVICELY);
    layoutIdMap.put(R.layout.item_appointment_doctor_tab_view, LAYOUT_ITEMAPPOINTMENTDOCTORTABVIEW);
    layoutIdMap.put(R.layout.item_call_select_view, LAYOUT_ITEMCALLSELECTVIEW);
    layoutIdMap.put(R.layout.item_choose_email, LAYOUT_ITEMCHOOSEEMAIL);
    layoutIdMap.put(R.layout.item_common_drop_filter_view, LAYOUT_ITEMCOMMONDROPFILTERVIEW);
    layoutIdMap.put(R.layout.item_doctor_detail_depart_view, LAYOUT_ITEMDOCTORDETAILDEPARTVIEW);
    layoutIdMap.put(R.layout.item_doctor_detail_hos_view, LAYOUT_ITEMDOCTORDETAILHOSVIEW);
    layoutIdMap.put(R.layout.item_drop_filter_view, LAYOUT_ITEMDROPFILTERVIEW);
    layoutIdMap.put(R.layout.item_drop_filter_view_for_depart, LAYOUT_ITEMDROPFILTERVIEWFORDEPART);
    layoutIdMap.put(R.layout.item_email_mdc_content_layout, LAYOUT_ITEMEMAILMDCCONTENTLAYOUT);
    layoutIdMap.put(R.layout.item_knowinfo_ly, LAYOUT_ITEMKNOWINFOLY);
    // item_mdc_content_layout and item_email_mdc_content_layout both have en-rUS variants, yet
    // each contributes only this single id-to-constant pair.
    layoutIdMap.put(R.layout.item_mdc_content_layout, LAYOUT_ITEMMDCCONTENTLAYOUT);
    layoutIdMap.put(R.layout.item_mdc_ly, LAYOUT_ITEMMDCLY);
    layoutIdMap.put(R.layout.item_medication_inquiry_layout, LAYOUT_ITEMMEDICATIONINQUIRYLAYOUT);
    layoutIdMap.put(R.layout.item_menu_ui, LAYOUT_ITEMMENUUI);
    layoutIdMap.put(R.layout.item_my_advice_layout, LAYOUT_ITEMMYADVICELAYOUT);
    layoutIdMap.put(R.layout.item_my_appointment_view, LAYOUT_ITEMMYAPPOINTMENTVIEW);
    layoutIdMap.put(R.layout.item_patient_layout, LAYOUT_ITEMPATIENTLAYOUT);
    layoutIdMap.put(R.layout.item_patient_select_view, LAYOUT_ITEMPATIENTSELECTVIEW);
    layoutIdMap.put(R.layout.item_pinned_child_tab_view, LAYOUT_ITEMPINNEDCHILDTABVIEW);
    layoutIdMap.put(R.layout.item_pinned_child_view, LAYOUT_ITEMPINNEDCHILDVIEW);
    layoutIdMap.put(R.layout.item_pinned_header_view, LAYOUT_ITEMPINNEDHEADERVIEW);
    layoutIdMap.put(R.layout.item_refill_appointment_view, LAYOUT_ITEMREFILLAPPOINTMENTVIEW);
    layoutIdMap.put(R.layout.item_refill_drug_view, LAYOUT_ITEMREFILLDRUGVIEW);
    layoutIdMap.put(R.layout.item_refill_drug_view_more, LAYOUT_ITEMREFILLDRUGVIEWMORE);
    layoutIdMap.put(R.layout.item_report_select_view, LAYOUT_ITEMREPORTSELECTVIEW);
    layoutIdMap.put(R.layout.item_report_view, LAYOUT_ITEMREPORTVIEW);
    layoutIdMap.put(R.layout.item_search_history_view, LAYOUT_ITEMSEARCHHISTORYVIEW);
    layoutIdMap.put(R.layout.item_search_result_depart_view, LAYOUT_ITEMSEARCHRESULTDEPARTVIEW);
    layoutIdMap.put(R.layout.item_search_result_doctor_view, LAYOUT_ITEMSEARCHRESULTDOCTORVIEW);
    layoutIdMap.put(R.layout.item_search_tips_view, LAYOUT_ITEMSEARCHTIPSVIEW);
    layoutIdMap.put(R.layout.item_self_process_view, LAYOUT_ITEMSELFPROCESSVIEW);
    layoutIdMap.put(R.layout.item_self_sign_view, LAYOUT_ITEMSELFSIGNVIEW);
    layoutIdMap.put(R.layout.item_time_pick_ly, LAYOUT_ITEMTIMEPICKLY);
    layoutIdMap.put(R.layout.key_word_tag, LAYOUT_KEYWORDTAG);
    layoutIdMap.put(R.layout.layout_date_picker_change_view, LAYOUT_LAYOUTDATEPICKERCHANGEVIEW);
    layoutIdMap.put(R.layout.layout_date_picker_pop_view, LAYOUT_LAYOUTDATEPICKERPOPVIEW);
    layoutIdMap.put(R.layout.layout_date_picker_select_view, LAYOUT_LAYOUTDATEPICKERSELECTVIEW);
    layoutIdMap.put(R.layout.layout_medical_certificate_process_view, LAYOUT_LAYOUTMEDICALCERTIFICATEPROCESSVIEW);
    layoutIdMap.put(R.layout.layout_my_appointment_fg_view, LAYOUT_LAYOUTMYAPPOINTMENTFGVIEW);
    layoutIdMap.put(R.layout.layout_my_appointment_item, LAYOUT_LAYOUTMYAPPOINTMENTITEM);
    layoutIdMap.put(R.layout.layout_notification_tips, LAYOUT_LAYOUTNOTIFICATIONTIPS);
    layoutIdMap.put(R.layout.layout_pinned_view, LAYOUT_LAYOUTPINNEDVIEW);
    layoutIdMap.put(R.layout.layout_q_r_code_view, LAYOUT_LAYOUTQRCODEVIEW);
    layoutIdMap.put(R.layout.layout_region_select_view, LAYOUT_LAYOUTREGIONSELECTVIEW);
    layoutIdMap.put(R.layout.layout_report_fg_view, LAYOUT_LAYOUTREPORTFGVIEW);
    layoutIdMap.put(R.layout.layout_report_page_tips, LAYOUT_LAYOUTREPORTPAGETIPS);
    layoutIdMap.put(R.layout.layout_report_process_view, LAYOUT_LAYOUTREPORTPROCESSVIEW);
    layoutIdMap.put(R.layout.layout_report_tips_view, LAYOUT_LAYOUTREPORTTIPSVIEW);
    layoutIdMap.put(R.layout.layout_reservation_task_item2, LAYOUT_LAYOUTRESERVATIONTASKITEM2);
    layoutIdMap.put(R.layout.layout_select_pop_item_view, LAYOUT_LAYOUTSELECTPOPITEMVIEW);
    layoutIdMap.put(R.layout.layout_self_process_fg_view, LAYOUT_LAYOUTSELFPROCESSFGVIEW);
    layoutIdMap.put(R.layout.layout_self_process_tips_view, LAYOUT_LAYOUTSELFPROCESSTIPSVIEW);
    layoutIdMap.put(R.layout.layout_self_sign_fg_view, LAYOUT_LAYOUTSELFSIGNFGVIEW);
    layoutIdMap.put(R.layout.layout_self_sign_tips_view, LAYOUT_LAYOUTSELFSIGNTIPSVIEW);
    layoutIdMap.put(R.layout.layout_sign_code_view, LAYOUT_LAYOUTSIGNCODEVIEW);
    layoutIdMap.put(R.layout.layout_time_select_view, LAYOUT_LAYOUTTIMESELECTVIEW);
    layoutIdMap.put(R.layout.layout_update_test_view, LAYOUT_LAYOUTUPDATETESTVIEW);
    layoutIdMap.put(R.layout.layout_update_ui, LAYOUT_LAYOUTUPDATEUI);
    layoutIdMap.put(R.layout.layout_update_ui_item, LAYOUT_LAYOUTUPDATEUIITEM);
    layoutIdMap.put(R.layout.pop_select, LAYOUT_POPSELECT);
    layoutIdMap.put(R.layout.pop_select_item, LAYOUT_POPSELECTITEM);
    layoutIdMap.put(R.layout.pop_select_v2, LAYOUT_POPSELECTV2);
    layoutIdMap.put(R.layout.search_key_word_tag, LAYOUT_SEARCHKEYWORDTAG);
    layoutIdMap.put(R.layout.videocall_activity_calling, LAYOUT_VIDEOCALLACTIVITYCALLING);
    layoutIdMap.put(R.layout.vip_list_ly_item, LAYOUT_VIPLISTLYITEM);
    // Adding a layout means a new LAYOUT_ constant above 111, an entry here, a case in the switch,
    // and a tag entry in InnerLayoutIdLookup. The 111 passed to the constructor is only an initial
    // size, so a 112th entry still fits because SparseIntArray grows as needed.
    layoutIdMap.put(R.layout.vip_more_list_ly_item, LAYOUT_VIPMORELISTLYITEM);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId is not in layoutIdMap. It throws when the layout is known but the root tag is missing
   * or names none of that layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense constant. For R.layout.activity_department the
    // lookup yields 3 and the switch later takes the LAYOUT_ACTIVITYDEPARTMENT branch; for any id
    // never put in the map it yields 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // The test is > 0 because 0 is the SparseIntArray default for a missing key and no constant is
    // 0 or negative. An unknown id skips straight to return null without touching the view, so for
    // an unknown layout even a null or untagged view passes through.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null view throws NullPointerException here.
      // The tag is compared, not converted, so its type matters only when the error messages below
      // concatenate it with a string.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant, so the method
      // stops here with a plain RuntimeException before the switch, not with the
      // IllegalArgumentException thrown for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or ends in a throw, so control never falls through
      // to the next case, and the final return null is reached only for an unknown layoutId. Tags
      // are compared with equals on string literals, with the literal as receiver, so a tag that
      // is not a String simply fails to match.
      switch(localizedLayoutId) {
        // activity_appointment_confirm exists in the default layout folder and in layout-en-rUS,
        // and each folder has its own binding class; the tag on the root view tells which file was
        // inflated. The two literals differ, so at most one test can succeed and their order does
        // not change the result.
        case  LAYOUT_ACTIVITYAPPOINTMENTCONFIRM: {
          // Example: when resource selection picks the layout-en-rUS folder, the inflated root
          // carries layout-en-rUS/activity_appointment_confirm_0, which matches here and produces
          // the EnRUS binding. A tag of layout/activity_appointment_confirm_0 fails this test and
          // falls to the next one.
          if ("layout-en-rUS/activity_appointment_confirm_0".equals(tag)) {
            return new ActivityAppointmentConfirmBindingEnRUSImpl(component, view);
          }
          if ("layout/activity_appointment_confirm_0".equals(tag)) {
            return new ActivityAppointmentConfirmBindingImpl(component, view);
          }
          // Reached when the tag is present but names neither variant, for example when the view
          // was inflated from a different layout than layoutId claims. The message appends the
          // received tag through string concatenation, which calls its toString.
          throw new IllegalArgumentException("The tag for activity_appointment_confirm is invalid. Received: " + tag);
        }
        // Layouts with a single folder accept exactly one tag string; anything else, including the
        // right layout name with another prefix or suffix, goes to the throw.
        case  LAYOUT_ACTIVITYAPPOINTMENTDOCTORV2: {
          if ("layout/activity_appointment_doctor_v2_0".equals(tag)) {
            return new ActivityAppointmentDoctorV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_doctor_v2 is invalid. Received: " + tag);
        }
        // Traced for R.layout.activity_department: layoutIdMap gives 3, the tag
        // layout/activity_department_0 matches, and a new ActivityDepartmentBindingImpl wrapping
        // the given view is returned. The whole tag must match character for character, because
        // String.equals is exact and case sensitive.
        case  LAYOUT_ACTIVITYDEPARTMENT: {
          if ("layout/activity_department_0".equals(tag)) {
            return new ActivityDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_department is invalid. Received: " + tag);
        }
        // Cases are chosen by layoutId and the tag only confirms it. If layoutId is
        // R.layout.activity_doctor_detail but the root tag is layout/activity_department_0, this
        // branch throws instead of returning the department binding.
        case  LAYOUT_ACTIVITYDOCTORDETAIL: {
          if ("layout/activity_doctor_detail_0".equals(tag)) {
            return new ActivityDoctorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALDISTRIBUTION: {
          if ("layout/activity_medical_distribution_0".equals(tag)) {
            return new ActivityMedicalDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALSERVICE: {
          if ("layout/activity_medical_service_0".equals(tag)) {
            return new ActivityMedicalServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICATIONINQUIRYLAYOUT: {
          if ("layout/activity_medication_inquiry_layout_0".equals(tag)) {
            return new ActivityMedicationInquiryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medication_inquiry_layout is invalid. Received: " + tag);
        }
        // Here the default-folder tag is tested first and the en-rUS tag second, the reverse of
        // the activity_appointment_confirm case. Because the two strings are distinct, swapping
        // the tests would return the same binding for every tag.
        case  LAYOUT_ACTIVITYMODIFYRESERVATION: {
          if ("layout/activity_modify_reservation_0".equals(tag)) {
            return new ActivityModifyReservationBindingImpl(component, view);
          }
          // Only a root inflated from the layout-en-rUS copy of activity_modify_reservation
          // carries this tag; that copy has its own binding class, so the two folders may hold
          // different view structures under one resource id.
          if ("layout-en-rUS/activity_modify_reservation_0".equals(tag)) {
            return new ActivityModifyReservationBindingEnRUSImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYAPPOINTMENT: {
          if ("layout/activity_my_appointment_0".equals(tag)) {
            return new ActivityMyAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_appointment is invalid. Received: " + tag);
        }
        // A new binding object is built on every call and nothing is cached here, so two calls
        // with the same view produce two distinct bindings over that view.
        case  LAYOUT_ACTIVITYMYKNOWINFO: {
          if ("layout/activity_my_knowinfo_0".equals(tag)) {
            return new ActivityMyKnowinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_knowinfo is invalid. Received: " + tag);
        }
        // component is handed to the binding constructor as given, null included; this method
        // keeps no reference to it and does not read it.
        case  LAYOUT_ACTIVITYPRECHARGELAYOUT: {
          if ("layout/activity_pre_charge_layout_0".equals(tag)) {
            return new ActivityPreChargeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_charge_layout is invalid. Received: " + tag);
        }
        // The accepted tag here and the key for the same layout in InnerLayoutIdLookup are the
        // same literal. If one is edited without the other, getLayoutId and getDataBinder disagree
        // about which tags belong to this layout.
        case  LAYOUT_ACTIVITYREFILLAPPOINTMENT: {
          if ("layout/activity_refill_appointment_0".equals(tag)) {
            return new ActivityRefillAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refill_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTCOMMENTS: {
          if ("layout/activity_report_comments_0".equals(tag)) {
            return new ActivityReportCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_comments is invalid. Received: " + tag);
        }
        // Case labels are the private constants, so a case is reachable only when its constant
        // also has a layoutIdMap entry; without that entry the lookup returns 0 and the method
        // returns null before the switch.
        case  LAYOUT_ACTIVITYREPORTEMAILSELECT: {
          if ("layout/activity_report_email_select_0".equals(tag)) {
            return new ActivityReportEmailSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_email_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTQUERY: {
          if ("layout/activity_report_query_0".equals(tag)) {
            return new ActivityReportQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVATIONDETAIL: {
          if ("layout/activity_reservation_detail_0".equals(tag)) {
            return new ActivityReservationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reservation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHV2: {
          if ("layout/activity_search_v2_0".equals(tag)) {
            // pending: return new ActivitySearchV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFPROCESS: {
          if ("layout/activity_self_process_0".equals(tag)) {
            return new ActivitySelfProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFSIGN: {
          if ("layout/activity_self_sign_0".equals(tag)) {
            return new ActivitySelfSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_sign is invalid. Received: " + tag);
        }
        // IllegalArgumentException is unchecked, so callers receive it at run time without a
        // throws clause, and a bad tag surfaces at the point where the binding is requested.
        case  LAYOUT_ACTIVITYVERIFICATIONFAMILY: {
          if ("layout/activity_verification_family_0".equals(tag)) {
            return new ActivityVerificationFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_family is invalid. Received: " + tag);
        }
        // appt_dpt_item is a list-item layout with a default and an en-rUS binding class; the
        // default tag is tested first here, and the order makes no difference because the two
        // literals never both match.
        case  LAYOUT_APPTDPTITEM: {
          if ("layout/appt_dpt_item_0".equals(tag)) {
            return new ApptDptItemBindingImpl(component, view);
          }
          // The EnRUS binding is returned only for the en-rUS tag; a root from the default folder
          // never reaches this test, because the test above already returned.
          if ("layout-en-rUS/appt_dpt_item_0".equals(tag)) {
            return new ApptDptItemBindingEnRUSImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appt_dpt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHORRVITEM: {
          if ("layout/common_hor_rv_item_0".equals(tag)) {
            return new CommonHorRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_hor_rv_item is invalid. Received: " + tag);
        }
        // String.equals is case sensitive, so a tag such as Layout/dialog_apply_ly_0 with a
        // capital letter is rejected and reported by the throw below.
        case  LAYOUT_DIALOGAPPLYLY: {
          if ("layout/dialog_apply_ly_0".equals(tag)) {
            return new DialogApplyLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMDCEXPLAIN: {
          if ("layout/dialog_mdc_explain_0".equals(tag)) {
            return new DialogMdcExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mdc_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPATIENTLIST: {
          if ("layout/dialog_patient_list_0".equals(tag)) {
            return new DialogPatientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_patient_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCHEDULINGLIST: {
          if ("layout/dialog_scheduling_list_0".equals(tag)) {
            return new DialogSchedulingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scheduling_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FLEXBOXDOCTORITEM: {
          if ("layout/flexbox_doctor_item_0".equals(tag)) {
            return new FlexboxDoctorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flexbox_doctor_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELLIST: {
          if ("layout/fragment_channel_list_0".equals(tag)) {
            return new FragmentChannelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_list is invalid. Received: " + tag);
        }
        // fragment_family_v2 keeps separate bindings for its two folders, and each class is built
        // only for the tag of the file it belongs to.
        case  LAYOUT_FRAGMENTFAMILYV2: {
          if ("layout/fragment_family_v2_0".equals(tag)) {
            return new FragmentFamilyV2BindingImpl(component, view);
          }
          if ("layout-en-rUS/fragment_family_v2_0".equals(tag)) {
            return new FragmentFamilyV2BindingEnRUSImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYVIP: {
          if ("layout/fragment_family_vip_0".equals(tag)) {
            return new FragmentFamilyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERESTDIALOG: {
          if ("layout/fragment_interest_dialog_0".equals(tag)) {
            return new FragmentInterestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interest_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVIPLY: {
          if ("layout/fragment_main_vip_ly_0".equals(tag)) {
            return new FragmentMainVipLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_vip_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMDCCHOOSEMAINLY: {
          if ("layout/fragment_mdc_choose_main_ly_0".equals(tag)) {
            return new FragmentMdcChooseMainLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mdc_choose_main_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMDCCONTENTLAYOUT: {
          if ("layout/fragment_mdc_content_layout_0".equals(tag)) {
            return new FragmentMdcContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mdc_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMDCMAINLAYOUT: {
          if ("layout/fragment_mdc_main_layout_0".equals(tag)) {
            return new FragmentMdcMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mdc_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDICALPROGRESSLAYOUT: {
          if ("layout/fragment_medical_progress_layout_0".equals(tag)) {
            return new FragmentMedicalProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medical_progress_layout is invalid. Received: " + tag);
        }
        // fragment_my_advice and fragment_my_advice_page share a name prefix but never collide,
        // because matching is on the whole string. A root tagged layout/fragment_my_advice_page_0
        // that is passed with R.layout.fragment_my_advice throws here.
        case  LAYOUT_FRAGMENTMYADVICE: {
          if ("layout/fragment_my_advice_0".equals(tag)) {
            return new FragmentMyAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_advice is invalid. Received: " + tag);
        }
        // This is the other half of the prefix pair above: only the full page tag passes, and a
        // tag for fragment_my_advice alone is rejected.
        case  LAYOUT_FRAGMENTMYADVICEPAGE: {
          if ("layout/fragment_my_advice_page_0".equals(tag)) {
            return new FragmentMyAdvicePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_advice_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBILL: {
          if ("layout/fragment_my_bill_0".equals(tag)) {
            return new FragmentMyBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYKNOWINFOPAGE: {
          if ("layout/fragment_my_knowinfo_page_0".equals(tag)) {
            return new FragmentMyKnowinfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_knowinfo_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDDIALOG: {
          if ("layout/fragment_recommend_dialog_0".equals(tag)) {
            return new FragmentRecommendDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFILLAPPOINTMENT: {
          if ("layout/fragment_refill_appointment_0".equals(tag)) {
            return new FragmentRefillAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refill_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETDEPARTMENTCHOOSELAYOUT: {
          if ("layout/fragmet_department_choose_layout_0".equals(tag)) {
            return new FragmetDepartmentChooseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_department_choose_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ICDCTLLY: {
          if ("layout/icd_ctl_ly_0".equals(tag)) {
            return new IcdCtlLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icd_ctl_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVICELY: {
          if ("layout/item_advice_ly_0".equals(tag)) {
            return new ItemAdviceLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advice_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPOINTMENTDOCTORTABVIEW: {
          if ("layout/item_appointment_doctor_tab_view_0".equals(tag)) {
            return new ItemAppointmentDoctorTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_appointment_doctor_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLSELECTVIEW: {
          if ("layout/item_call_select_view_0".equals(tag)) {
            return new ItemCallSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEEMAIL: {
          if ("layout/item_choose_email_0".equals(tag)) {
            return new ItemChooseEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONDROPFILTERVIEW: {
          if ("layout/item_common_drop_filter_view_0".equals(tag)) {
            return new ItemCommonDropFilterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_drop_filter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCTORDETAILDEPARTVIEW: {
          if ("layout/item_doctor_detail_depart_view_0".equals(tag)) {
            return new ItemDoctorDetailDepartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doctor_detail_depart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCTORDETAILHOSVIEW: {
          if ("layout/item_doctor_detail_hos_view_0".equals(tag)) {
            return new ItemDoctorDetailHosViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doctor_detail_hos_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDROPFILTERVIEW: {
          if ("layout/item_drop_filter_view_0".equals(tag)) {
            return new ItemDropFilterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drop_filter_view is invalid. Received: " + tag);
        }
        // item_drop_filter_view_for_depart has its own constant, 53, separate from
        // item_drop_filter_view at 52, so the longer name gets its own branch rather than being
        // caught by the shorter one.
        case  LAYOUT_ITEMDROPFILTERVIEWFORDEPART: {
          if ("layout/item_drop_filter_view_for_depart_0".equals(tag)) {
            return new ItemDropFilterViewForDepartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drop_filter_view_for_depart is invalid. Received: " + tag);
        }
        // item_email_mdc_content_layout accepts either folder's tag and builds the class that
        // belongs to that folder; any third tag reaches the throw.
        case  LAYOUT_ITEMEMAILMDCCONTENTLAYOUT: {
          if ("layout/item_email_mdc_content_layout_0".equals(tag)) {
            return new ItemEmailMdcContentLayoutBindingImpl(component, view);
          }
          if ("layout-en-rUS/item_email_mdc_content_layout_0".equals(tag)) {
            return new ItemEmailMdcContentLayoutBindingEnRUSImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_email_mdc_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWINFOLY: {
          if ("layout/item_knowinfo_ly_0".equals(tag)) {
            return new ItemKnowinfoLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowinfo_ly is invalid. Received: " + tag);
        }
        // As with activity_appointment_confirm, the en-rUS tag is tested first here; the result
        // for any given tag is the same as if the tests were swapped.
        case  LAYOUT_ITEMMDCCONTENTLAYOUT: {
          if ("layout-en-rUS/item_mdc_content_layout_0".equals(tag)) {
            return new ItemMdcContentLayoutBindingEnRUSImpl(component, view);
          }
          if ("layout/item_mdc_content_layout_0".equals(tag)) {
            return new ItemMdcContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mdc_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMDCLY: {
          if ("layout/item_mdc_ly_0".equals(tag)) {
            return new ItemMdcLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mdc_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDICATIONINQUIRYLAYOUT: {
          if ("layout/item_medication_inquiry_layout_0".equals(tag)) {
            return new ItemMedicationInquiryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medication_inquiry_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUUI: {
          if ("layout/item_menu_ui_0".equals(tag)) {
            return new ItemMenuUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYADVICELAYOUT: {
          if ("layout/item_my_advice_layout_0".equals(tag)) {
            return new ItemMyAdviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_advice_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYAPPOINTMENTVIEW: {
          if ("layout/item_my_appointment_view_0".equals(tag)) {
            return new ItemMyAppointmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_appointment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATIENTLAYOUT: {
          if ("layout/item_patient_layout_0".equals(tag)) {
            return new ItemPatientLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patient_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATIENTSELECTVIEW: {
          if ("layout/item_patient_select_view_0".equals(tag)) {
            return new ItemPatientSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patient_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINNEDCHILDTABVIEW: {
          if ("layout/item_pinned_child_tab_view_0".equals(tag)) {
            return new ItemPinnedChildTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pinned_child_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINNEDCHILDVIEW: {
          if ("layout/item_pinned_child_view_0".equals(tag)) {
            return new ItemPinnedChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pinned_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINNEDHEADERVIEW: {
          if ("layout/item_pinned_header_view_0".equals(tag)) {
            return new ItemPinnedHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pinned_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFILLAPPOINTMENTVIEW: {
          if ("layout/item_refill_appointment_view_0".equals(tag)) {
            return new ItemRefillAppointmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refill_appointment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFILLDRUGVIEW: {
          if ("layout/item_refill_drug_view_0".equals(tag)) {
            return new ItemRefillDrugViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refill_drug_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFILLDRUGVIEWMORE: {
          if ("layout/item_refill_drug_view_more_0".equals(tag)) {
            return new ItemRefillDrugViewMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refill_drug_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSELECTVIEW: {
          if ("layout/item_report_select_view_0".equals(tag)) {
            return new ItemReportSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_select_view is invalid. Received: " + tag);
        }
        // item_report_view is the last of the seven localized layouts in the switch, with the
        // en-rUS test first; every case after this one accepts a single tag.
        case  LAYOUT_ITEMREPORTVIEW: {
          if ("layout-en-rUS/item_report_view_0".equals(tag)) {
            return new ItemReportViewBindingEnRUSImpl(component, view);
          }
          if ("layout/item_report_view_0".equals(tag)) {
            return new ItemReportViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORYVIEW: {
          if ("layout/item_search_history_view_0".equals(tag)) {
            return new ItemSearchHistoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTDEPARTVIEW: {
          if ("layout/item_search_result_depart_view_0".equals(tag)) {
            return new ItemSearchResultDepartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_depart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTDOCTORVIEW: {
          if ("layout/item_search_result_doctor_view_0".equals(tag)) {
            return new ItemSearchResultDoctorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_doctor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTIPSVIEW: {
          if ("layout/item_search_tips_view_0".equals(tag)) {
            return new ItemSearchTipsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_tips_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELFPROCESSVIEW: {
          if ("layout/item_self_process_view_0".equals(tag)) {
            return new ItemSelfProcessViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_self_process_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELFSIGNVIEW: {
          if ("layout/item_self_sign_view_0".equals(tag)) {
            return new ItemSelfSignViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_self_sign_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMEPICKLY: {
          if ("layout/item_time_pick_ly_0".equals(tag)) {
            return new ItemTimePickLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_pick_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYWORDTAG: {
          if ("layout/key_word_tag_0".equals(tag)) {
            return new KeyWordTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_word_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATEPICKERCHANGEVIEW: {
          if ("layout/layout_date_picker_change_view_0".equals(tag)) {
            return new LayoutDatePickerChangeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_date_picker_change_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATEPICKERPOPVIEW: {
          if ("layout/layout_date_picker_pop_view_0".equals(tag)) {
            return new LayoutDatePickerPopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_date_picker_pop_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATEPICKERSELECTVIEW: {
          if ("layout/layout_date_picker_select_view_0".equals(tag)) {
            return new LayoutDatePickerSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_date_picker_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDICALCERTIFICATEPROCESSVIEW: {
          if ("layout/layout_medical_certificate_process_view_0".equals(tag)) {
            return new LayoutMedicalCertificateProcessViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_medical_certificate_process_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYAPPOINTMENTFGVIEW: {
          if ("layout/layout_my_appointment_fg_view_0".equals(tag)) {
            return new LayoutMyAppointmentFgViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_appointment_fg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYAPPOINTMENTITEM: {
          if ("layout/layout_my_appointment_item_0".equals(tag)) {
            return new LayoutMyAppointmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_appointment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONTIPS: {
          if ("layout/layout_notification_tips_0".equals(tag)) {
            return new LayoutNotificationTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINNEDVIEW: {
          if ("layout/layout_pinned_view_0".equals(tag)) {
            return new LayoutPinnedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pinned_view is invalid. Received: " + tag);
        }
        // The tag keeps the resource name as spelled, layout_q_r_code_view, while the constant and
        // the class name drop the underscores inside it, so the literal must follow the XML file
        // name, not the class name.
        case  LAYOUT_LAYOUTQRCODEVIEW: {
          if ("layout/layout_q_r_code_view_0".equals(tag)) {
            return new LayoutQRCodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_q_r_code_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREGIONSELECTVIEW: {
          if ("layout/layout_region_select_view_0".equals(tag)) {
            return new LayoutRegionSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_region_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTFGVIEW: {
          if ("layout/layout_report_fg_view_0".equals(tag)) {
            return new LayoutReportFgViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_fg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTPAGETIPS: {
          if ("layout/layout_report_page_tips_0".equals(tag)) {
            return new LayoutReportPageTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_page_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTPROCESSVIEW: {
          if ("layout/layout_report_process_view_0".equals(tag)) {
            return new LayoutReportProcessViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_process_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTTIPSVIEW: {
          if ("layout/layout_report_tips_view_0".equals(tag)) {
            return new LayoutReportTipsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_tips_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESERVATIONTASKITEM2: {
          if ("layout/layout_reservation_task_item2_0".equals(tag)) {
            return new LayoutReservationTaskItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reservation_task_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTPOPITEMVIEW: {
          if ("layout/layout_select_pop_item_view_0".equals(tag)) {
            return new LayoutSelectPopItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_pop_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELFPROCESSFGVIEW: {
          if ("layout/layout_self_process_fg_view_0".equals(tag)) {
            return new LayoutSelfProcessFgViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_self_process_fg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELFPROCESSTIPSVIEW: {
          if ("layout/layout_self_process_tips_view_0".equals(tag)) {
            return new LayoutSelfProcessTipsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_self_process_tips_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELFSIGNFGVIEW: {
          if ("layout/layout_self_sign_fg_view_0".equals(tag)) {
            return new LayoutSelfSignFgViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_self_sign_fg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELFSIGNTIPSVIEW: {
          if ("layout/layout_self_sign_tips_view_0".equals(tag)) {
            return new LayoutSelfSignTipsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_self_sign_tips_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNCODEVIEW: {
          if ("layout/layout_sign_code_view_0".equals(tag)) {
            return new LayoutSignCodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_code_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMESELECTVIEW: {
          if ("layout/layout_time_select_view_0".equals(tag)) {
            return new LayoutTimeSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATETESTVIEW: {
          if ("layout/layout_update_test_view_0".equals(tag)) {
            return new LayoutUpdateTestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_test_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATEUI: {
          if ("layout/layout_update_ui_0".equals(tag)) {
            return new LayoutUpdateUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDATEUIITEM: {
          if ("layout/layout_update_ui_item_0".equals(tag)) {
            return new LayoutUpdateUiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_update_ui_item is invalid. Received: " + tag);
        }
        // pop_select, pop_select_item and pop_select_v2 have distinct constants, 105, 106 and 107,
        // and distinct exact tags, so none of them can be mistaken for another.
        case  LAYOUT_POPSELECT: {
          if ("layout/pop_select_0".equals(tag)) {
            return new PopSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_select is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSELECTITEM: {
          if ("layout/pop_select_item_0".equals(tag)) {
            return new PopSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSELECTV2: {
          if ("layout/pop_select_v2_0".equals(tag)) {
            return new PopSelectV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_select_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHKEYWORDTAG: {
          if ("layout/search_key_word_tag_0".equals(tag)) {
            return new SearchKeyWordTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_key_word_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCALLACTIVITYCALLING: {
          if ("layout/videocall_activity_calling_0".equals(tag)) {
            return new VideocallActivityCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for videocall_activity_calling is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPLISTLYITEM: {
          if ("layout/vip_list_ly_item_0".equals(tag)) {
            return new VipListLyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_list_ly_item is invalid. Received: " + tag);
        }
        // The last constant, 111, has the last case; any value from 1 to 111 coming out of
        // layoutIdMap finds a case in this switch.
        case  LAYOUT_VIPMORELISTLYITEM: {
          if ("layout/vip_more_list_ly_item_0".equals(tag)) {
            return new VipMoreListLyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_more_list_ly_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap returned 0, that is, for a resource id with no entry; the view
    // and its tag are not examined on this path.
    return null;
  }

  /**
   * Overload for a layout whose root consists of several views. For a layout known to layoutIdMap,
   * only the first view's tag is read and checked for null. No branch here builds a binding, so
   * every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is examined; a null first element throws NullPointerException here,
      // and the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the resource id of its layout. Both tags of a localized
   * layout give the same id: layout-en-rUS/item_report_view_0 and layout/item_report_view_0 both
   * give R.layout.item_report_view.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that class is not loaded by a
    // call that passes null.
    if (tag == null) {
      return 0;
    }
    // An unknown tag such as layout/unknown_0 gives null from HashMap.get, and the ternary turns
    // that into 0. This keeps the int return from unboxing null, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 9 yields data
   * and 0 yields _all. An id outside 0 to 46 yields null, because SparseArray.get returns null for
   * a missing key, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two more mappers, one from the androidx base adapters package and one from the
   * com.chad.library package, for the caller to query alongside this one. Both are created afresh
   * and placed in a new ArrayList on every call, so callers may change the returned list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two add calls below, so the list never grows while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed by int ids 0 to 46 with no gaps. As a static nested class,
   * it is initialized only when sKeys is first read, which happens in convertBrIdToString, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 47 equals the number of puts below, ids 0 through 46, so the array does not
     * need to grow while the static block runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Id 0 is the only entry whose name starts with an underscore; the remaining ids each carry
      // one variable name, spelled exactly as the string below, and no name appears twice.
      sKeys.put(0, "_all");
      sKeys.put(1, "DateSeleted");
      sKeys.put(2, "adapterPos");
      sKeys.put(3, "adviceType");
      sKeys.put(4, "appointmentDoctorV2ViewModelId");
      sKeys.put(5, "apptInfo");
      sKeys.put(6, "billViewModelId");
      sKeys.put(7, "content");
      sKeys.put(8, "currentPos");
      sKeys.put(9, "data");
      sKeys.put(10, "departmentVOModelId");
      sKeys.put(11, "doctorDetailModelId");
      sKeys.put(12, "doctorDetailViewModelId");
      sKeys.put(13, "emptyView");
      sKeys.put(14, "familyFragmentViewModelId");
      sKeys.put(15, "filterModelItemId");
      sKeys.put(16, "info");
      sKeys.put(17, "isSelect");
      sKeys.put(18, "jrcHistoryFlag");
      sKeys.put(19, "lastItem");
      sKeys.put(20, "limitInfo");
      sKeys.put(21, "ln");
      sKeys.put(22, "modifyReservationViewModelId");
      sKeys.put(23, "myAppointmentAcViewModelId");
      sKeys.put(24, "myAppointmentFgViewModelId");
      sKeys.put(25, "pos");
      sKeys.put(26, "position");
      sKeys.put(27, "refillAppointmentFgViewModelId");
      sKeys.put(28, "refillApptViewModelId");
      sKeys.put(29, "reportFgViewModelId");
      sKeys.put(30, "reportQueryAcId");
      sKeys.put(31, "searchHistoryItemId");
      sKeys.put(32, "searchItemStr");
      sKeys.put(33, "searchResultDoctorItemId");
      sKeys.put(34, "searchTipsStr");
      sKeys.put(35, "searchV2ViewModelId");
      sKeys.put(36, "selected");
      sKeys.put(37, "selfPrecessViewModel");
      sKeys.put(38, "selfProcessFgViewModel");
      sKeys.put(39, "selfSignFgViewModelId");
      sKeys.put(40, "selfSignViewModelId");
      sKeys.put(41, "submit_time");
      sKeys.put(42, "verificationFamilyId");
      sKeys.put(43, "viewModel");
      sKeys.put(44, "vipCount");
      sKeys.put(45, "vipInfo");
      // 46 is the highest id put here, so convertBrIdToString returns null for 47 and above and
      // for any negative id.
      sKeys.put(46, "vp");
    }
  }

  /**
   * A tag-to-resource-id table read only by getLayoutId. Like InnerBrLookup, it is a static nested
   * class, so its map is filled the first time getLayoutId reaches sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 118 entries: one tag for each of the 111 layouts plus a second, en-rUS tag for
     * the seven localized ones, so 111 + 7 = 118. The constructor argument is only an initial
     * capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(118);

    static {
      // The en-rUS key and the default key for activity_appointment_confirm map to the same
      // resource id, so getLayoutId cannot tell them apart; only getDataBinder looks at which tag
      // is present.
      sKeys.put("layout-en-rUS/activity_appointment_confirm_0", com.dalriro.health.app.R.layout.activity_appointment_confirm);
      sKeys.put("layout/activity_appointment_confirm_0", com.dalriro.health.app.R.layout.activity_appointment_confirm);
      sKeys.put("layout/activity_appointment_doctor_v2_0", com.dalriro.health.app.R.layout.activity_appointment_doctor_v2);
      sKeys.put("layout/activity_department_0", com.dalriro.health.app.R.layout.activity_department);
      sKeys.put("layout/activity_doctor_detail_0", com.dalriro.health.app.R.layout.activity_doctor_detail);
      sKeys.put("layout/activity_medical_distribution_0", com.dalriro.health.app.R.layout.activity_medical_distribution);
      sKeys.put("layout/activity_medical_service_0", com.dalriro.health.app.R.layout.activity_medical_service);
      sKeys.put("layout/activity_medication_inquiry_layout_0", com.dalriro.health.app.R.layout.activity_medication_inquiry_layout);
      sKeys.put("layout/activity_modify_reservation_0", com.dalriro.health.app.R.layout.activity_modify_reservation);
      // The key order follows the tests in getDataBinder, default then en-rUS for this layout, but
      // order has no effect in a HashMap; each key is distinct, so no put overwrites another.
      sKeys.put("layout-en-rUS/activity_modify_reservation_0", com.dalriro.health.app.R.layout.activity_modify_reservation);
      sKeys.put("layout/activity_my_appointment_0", com.dalriro.health.app.R.layout.activity_my_appointment);
      sKeys.put("layout/activity_my_knowinfo_0", com.dalriro.health.app.R.layout.activity_my_knowinfo);
      sKeys.put("layout/activity_pre_charge_layout_0", com.dalriro.health.app.R.layout.activity_pre_charge_layout);
      sKeys.put("layout/activity_refill_appointment_0", com.dalriro.health.app.R.layout.activity_refill_appointment);
      sKeys.put("layout/activity_report_comments_0", com.dalriro.health.app.R.layout.activity_report_comments);
      sKeys.put("layout/activity_report_email_select_0", com.dalriro.health.app.R.layout.activity_report_email_select);
      sKeys.put("layout/activity_report_query_0", com.dalriro.health.app.R.layout.activity_report_query);
      sKeys.put("layout/activity_reservation_detail_0", com.dalriro.health.app.R.layout.activity_reservation_detail);
      sKeys.put("layout/activity_search_v2_0", com.dalriro.health.app.R.layout.activity_search_v2);
      sKeys.put("layout/activity_self_process_0", com.dalriro.health.app.R.layout.activity_self_process);
      sKeys.put("layout/activity_self_sign_0", com.dalriro.health.app.R.layout.activity_self_sign);
      sKeys.put("layout/activity_verification_family_0", com.dalriro.health.app.R.layout.activity_verification_family);
      sKeys.put("layout/appt_dpt_item_0", com.dalriro.health.app.R.layout.appt_dpt_item);
      // The en-rUS key for appt_dpt_item resolves to the same R.layout.appt_dpt_item as the
      // default key, matching the single layoutIdMap entry for that layout.
      sKeys.put("layout-en-rUS/appt_dpt_item_0", com.dalriro.health.app.R.layout.appt_dpt_item);
      sKeys.put("layout/common_hor_rv_item_0", com.dalriro.health.app.R.layout.common_hor_rv_item);
      sKeys.put("layout/dialog_apply_ly_0", com.dalriro.health.app.R.layout.dialog_apply_ly);
      sKeys.put("layout/dialog_mdc_explain_0", com.dalriro.health.app.R.layout.dialog_mdc_explain);
      sKeys.put("layout/dialog_patient_list_0", com.dalriro.health.app.R.layout.dialog_patient_list);
      sKeys.put("layout/dialog_scheduling_list_0", com.dalriro.health.app.R.layout.dialog_scheduling_list);
      sKeys.put("layout/flexbox_doctor_item_0", com.dalriro.health.app.R.layout.flexbox_doctor_item);
      sKeys.put("layout/fragment_channel_list_0", com.dalriro.health.app.R.layout.fragment_channel_list);
      sKeys.put("layout/fragment_family_v2_0", com.dalriro.health.app.R.layout.fragment_family_v2);
      sKeys.put("layout-en-rUS/fragment_family_v2_0", com.dalriro.health.app.R.layout.fragment_family_v2);
      sKeys.put("layout/fragment_family_vip_0", com.dalriro.health.app.R.layout.fragment_family_vip);
      sKeys.put("layout/fragment_interest_dialog_0", com.dalriro.health.app.R.layout.fragment_interest_dialog);
      sKeys.put("layout/fragment_main_vip_ly_0", com.dalriro.health.app.R.layout.fragment_main_vip_ly);
      sKeys.put("layout/fragment_mdc_choose_main_ly_0", com.dalriro.health.app.R.layout.fragment_mdc_choose_main_ly);
      sKeys.put("layout/fragment_mdc_content_layout_0", com.dalriro.health.app.R.layout.fragment_mdc_content_layout);
      sKeys.put("layout/fragment_mdc_main_layout_0", com.dalriro.health.app.R.layout.fragment_mdc_main_layout);
      sKeys.put("layout/fragment_medical_progress_layout_0", com.dalriro.health.app.R.layout.fragment_medical_progress_layout);
      sKeys.put("layout/fragment_my_advice_0", com.dalriro.health.app.R.layout.fragment_my_advice);
      sKeys.put("layout/fragment_my_advice_page_0", com.dalriro.health.app.R.layout.fragment_my_advice_page);
      sKeys.put("layout/fragment_my_bill_0", com.dalriro.health.app.R.layout.fragment_my_bill);
      sKeys.put("layout/fragment_my_knowinfo_page_0", com.dalriro.health.app.R.layout.fragment_my_knowinfo_page);
      sKeys.put("layout/fragment_recommend_dialog_0", com.dalriro.health.app.R.layout.fragment_recommend_dialog);
      sKeys.put("layout/fragment_refill_appointment_0", com.dalriro.health.app.R.layout.fragment_refill_appointment);
      sKeys.put("layout/fragmet_department_choose_layout_0", com.dalriro.health.app.R.layout.fragmet_department_choose_layout);
      sKeys.put("layout/icd_ctl_ly_0", com.dalriro.health.app.R.layout.icd_ctl_ly);
      sKeys.put("layout/item_advice_ly_0", com.dalriro.health.app.R.layout.item_advice_ly);
      sKeys.put("layout/item_appointment_doctor_tab_view_0", com.dalriro.health.app.R.layout.item_appointment_doctor_tab_view);
      sKeys.put("layout/item_call_select_view_0", com.dalriro.health.app.R.layout.item_call_select_view);
      sKeys.put("layout/item_choose_email_0", com.dalriro.health.app.R.layout.item_choose_email);
      sKeys.put("layout/item_common_drop_filter_view_0", com.dalriro.health.app.R.layout.item_common_drop_filter_view);
      sKeys.put("layout/item_doctor_detail_depart_view_0", com.dalriro.health.app.R.layout.item_doctor_detail_depart_view);
      sKeys.put("layout/item_doctor_detail_hos_view_0", com.dalriro.health.app.R.layout.item_doctor_detail_hos_view);
      sKeys.put("layout/item_drop_filter_view_0", com.dalriro.health.app.R.layout.item_drop_filter_view);
      sKeys.put("layout/item_drop_filter_view_for_depart_0", com.dalriro.health.app.R.layout.item_drop_filter_view_for_depart);
      sKeys.put("layout/item_email_mdc_content_layout_0", com.dalriro.health.app.R.layout.item_email_mdc_content_layout);
      // Both item_email_mdc_content_layout tags lead to one resource id, so passing that id back
      // to getDataBinder together with the view still selects the right class from the tag.
      sKeys.put("layout-en-rUS/item_email_mdc_content_layout_0", com.dalriro.health.app.R.layout.item_email_mdc_content_layout);
      sKeys.put("layout/item_knowinfo_ly_0", com.dalriro.health.app.R.layout.item_knowinfo_ly);
      sKeys.put("layout-en-rUS/item_mdc_content_layout_0", com.dalriro.health.app.R.layout.item_mdc_content_layout);
      sKeys.put("layout/item_mdc_content_layout_0", com.dalriro.health.app.R.layout.item_mdc_content_layout);
      sKeys.put("layout/item_mdc_ly_0", com.dalriro.health.app.R.layout.item_mdc_ly);
      sKeys.put("layout/item_medication_inquiry_layout_0", com.dalriro.health.app.R.layout.item_medication_inquiry_layout);
      sKeys.put("layout/item_menu_ui_0", com.dalriro.health.app.R.layout.item_menu_ui);
      sKeys.put("layout/item_my_advice_layout_0", com.dalriro.health.app.R.layout.item_my_advice_layout);
      sKeys.put("layout/item_my_appointment_view_0", com.dalriro.health.app.R.layout.item_my_appointment_view);
      sKeys.put("layout/item_patient_layout_0", com.dalriro.health.app.R.layout.item_patient_layout);
      sKeys.put("layout/item_patient_select_view_0", com.dalriro.health.app.R.layout.item_patient_select_view);
      sKeys.put("layout/item_pinned_child_tab_view_0", com.dalriro.health.app.R.layout.item_pinned_child_tab_view);
      sKeys.put("layout/item_pinned_child_view_0", com.dalriro.health.app.R.layout.item_pinned_child_view);
      sKeys.put("layout/item_pinned_header_view_0", com.dalriro.health.app.R.layout.item_pinned_header_view);
      sKeys.put("layout/item_refill_appointment_view_0", com.dalriro.health.app.R.layout.item_refill_appointment_view);
      sKeys.put("layout/item_refill_drug_view_0", com.dalriro.health.app.R.layout.item_refill_drug_view);
      sKeys.put("layout/item_refill_drug_view_more_0", com.dalriro.health.app.R.layout.item_refill_drug_view_more);
      sKeys.put("layout/item_report_select_view_0", com.dalriro.health.app.R.layout.item_report_select_view);
      // The en-rUS tag of item_report_view is the last localized key in the table; every key after
      // it belongs to a layout with a single folder.
      sKeys.put("layout-en-rUS/item_report_view_0", com.dalriro.health.app.R.layout.item_report_view);
      sKeys.put("layout/item_report_view_0", com.dalriro.health.app.R.layout.item_report_view);
      sKeys.put("layout/item_search_history_view_0", com.dalriro.health.app.R.layout.item_search_history_view);
      sKeys.put("layout/item_search_result_depart_view_0", com.dalriro.health.app.R.layout.item_search_result_depart_view);
      sKeys.put("layout/item_search_result_doctor_view_0", com.dalriro.health.app.R.layout.item_search_result_doctor_view);
      sKeys.put("layout/item_search_tips_view_0", com.dalriro.health.app.R.layout.item_search_tips_view);
      sKeys.put("layout/item_self_process_view_0", com.dalriro.health.app.R.layout.item_self_process_view);
      sKeys.put("layout/item_self_sign_view_0", com.dalriro.health.app.R.layout.item_self_sign_view);
      sKeys.put("layout/item_time_pick_ly_0", com.dalriro.health.app.R.layout.item_time_pick_ly);
      sKeys.put("layout/key_word_tag_0", com.dalriro.health.app.R.layout.key_word_tag);
      sKeys.put("layout/layout_date_picker_change_view_0", com.dalriro.health.app.R.layout.layout_date_picker_change_view);
      sKeys.put("layout/layout_date_picker_pop_view_0", com.dalriro.health.app.R.layout.layout_date_picker_pop_view);
      sKeys.put("layout/layout_date_picker_select_view_0", com.dalriro.health.app.R.layout.layout_date_picker_select_view);
      sKeys.put("layout/layout_medical_certificate_process_view_0", com.dalriro.health.app.R.layout.layout_medical_certificate_process_view);
      sKeys.put("layout/layout_my_appointment_fg_view_0", com.dalriro.health.app.R.layout.layout_my_appointment_fg_view);
      sKeys.put("layout/layout_my_appointment_item_0", com.dalriro.health.app.R.layout.layout_my_appointment_item);
      sKeys.put("layout/layout_notification_tips_0", com.dalriro.health.app.R.layout.layout_notification_tips);
      sKeys.put("layout/layout_pinned_view_0", com.dalriro.health.app.R.layout.layout_pinned_view);
      sKeys.put("layout/layout_q_r_code_view_0", com.dalriro.health.app.R.layout.layout_q_r_code_view);
      sKeys.put("layout/layout_region_select_view_0", com.dalriro.health.app.R.layout.layout_region_select_view);
      sKeys.put("layout/layout_report_fg_view_0", com.dalriro.health.app.R.layout.layout_report_fg_view);
      sKeys.put("layout/layout_report_page_tips_0", com.dalriro.health.app.R.layout.layout_report_page_tips);
      sKeys.put("layout/layout_report_process_view_0", com.dalriro.health.app.R.layout.layout_report_process_view);
      sKeys.put("layout/layout_report_tips_view_0", com.dalriro.health.app.R.layout.layout_report_tips_view);
      sKeys.put("layout/layout_reservation_task_item2_0", com.dalriro.health.app.R.layout.layout_reservation_task_item2);
      sKeys.put("layout/layout_select_pop_item_view_0", com.dalriro.health.app.R.layout.layout_select_pop_item_view);
      sKeys.put("layout/layout_self_process_fg_view_0", com.dalriro.health.app.R.layout.layout_self_process_fg_view);
      sKeys.put("layout/layout_self_process_tips_view_0", com.dalriro.health.app.R.layout.layout_self_process_tips_view);
      sKeys.put("layout/layout_self_sign_fg_view_0", com.dalriro.health.app.R.layout.layout_self_sign_fg_view);
      sKeys.put("layout/layout_self_sign_tips_view_0", com.dalriro.health.app.R.layout.layout_self_sign_tips_view);
      sKeys.put("layout/layout_sign_code_view_0", com.dalriro.health.app.R.layout.layout_sign_code_view);
      sKeys.put("layout/layout_time_select_view_0", com.dalriro.health.app.R.layout.layout_time_select_view);
      sKeys.put("layout/layout_update_test_view_0", com.dalriro.health.app.R.layout.layout_update_test_view);
      sKeys.put("layout/layout_update_ui_0", com.dalriro.health.app.R.layout.layout_update_ui);
      sKeys.put("layout/layout_update_ui_item_0", com.dalriro.health.app.R.layout.layout_update_ui_item);
      sKeys.put("layout/pop_select_0", com.dalriro.health.app.R.layout.pop_select);
      sKeys.put("layout/pop_select_item_0", com.dalriro.health.app.R.layout.pop_select_item);
      sKeys.put("layout/pop_select_v2_0", com.dalriro.health.app.R.layout.pop_select_v2);
      sKeys.put("layout/search_key_word_tag_0", com.dalriro.health.app.R.layout.search_key_word_tag);
      sKeys.put("layout/videocall_activity_calling_0", com.dalriro.health.app.R.layout.videocall_activity_calling);
      sKeys.put("layout/vip_list_ly_item_0", com.dalriro.health.app.R.layout.vip_list_ly_item);
      // Keys are found through String.equals and hashCode, so a tag must match in full, including
      // its folder prefix and its trailing _0, to produce a resource id instead of 0.
      sKeys.put("layout/vip_more_list_ly_item_0", com.dalriro.health.app.R.layout.vip_more_list_ly_item);
    }
  }
}

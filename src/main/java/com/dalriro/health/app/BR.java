/*
 * Gives each data-binding variable a fixed int id. Id 0 is reserved, and the 46 names after it
 * take 1 to 46 in order of plain character-code comparison. Calls such as
 * ViewDataBinding.setVariable and notifyPropertyChanged pass these ints, not the names.
 */
package com.dalriro.health.app;

/**
 * Data-binding variable ids. The binding classes and their callers use these values as numbers,
 * so each name keeps the id the mapper's name table gives it.
 */
public class BR {
  /**
   * Id 0 is data binding's catch-all: notifying it marks every bound property of an observable as
   * changed, so no variable can take 0.
   */
  public static final int _all = 0;

  /**
   * DateSeleted comes first because the comparison uses character codes: 'D' is 68, below 'a' at
   * 97, so it precedes every lowercase name and gets 1.
   */
  public static final int DateSeleted = 1;

  public static final int adapterPos = 2;

  public static final int adviceType = 3;

  public static final int appointmentDoctorV2ViewModelId = 4;

  public static final int apptInfo = 5;

  public static final int billViewModelId = 6;

  public static final int content = 7;

  public static final int currentPos = 8;

  public static final int data = 9;

  public static final int departmentVOModelId = 10;

  public static final int doctorDetailModelId = 11;

  public static final int doctorDetailViewModelId = 12;

  public static final int emptyView = 13;

  public static final int familyFragmentViewModelId = 14;

  public static final int filterModelItemId = 15;

  public static final int info = 16;

  public static final int isSelect = 17;

  public static final int jrcHistoryFlag = 18;

  public static final int lastItem = 19;

  public static final int limitInfo = 20;

  /**
   * ln is the variable behind ActivityDoctorDetailBinding's setLn and getLn.
   */
  public static final int ln = 21;

  public static final int modifyReservationViewModelId = 22;

  public static final int myAppointmentAcViewModelId = 23;

  public static final int myAppointmentFgViewModelId = 24;

  /**
   * pos takes 25 ahead of position at 26 because a name that is a prefix of another sorts first.
   */
  public static final int pos = 25;

  public static final int position = 26;

  public static final int refillAppointmentFgViewModelId = 27;

  public static final int refillApptViewModelId = 28;

  public static final int reportFgViewModelId = 29;

  public static final int reportQueryAcId = 30;

  public static final int searchHistoryItemId = 31;

  public static final int searchItemStr = 32;

  public static final int searchResultDoctorItemId = 33;

  public static final int searchTipsStr = 34;

  public static final int searchV2ViewModelId = 35;

  public static final int selected = 36;

  public static final int selfPrecessViewModel = 37;

  public static final int selfProcessFgViewModel = 38;

  public static final int selfSignFgViewModelId = 39;

  public static final int selfSignViewModelId = 40;

  public static final int submit_time = 41;

  public static final int verificationFamilyId = 42;

  public static final int viewModel = 43;

  public static final int vipCount = 44;

  public static final int vipInfo = 45;

  public static final int vp = 46;
}

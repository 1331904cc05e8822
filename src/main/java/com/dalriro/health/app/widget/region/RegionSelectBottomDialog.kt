/*
 * A bottom-sheet picker in which three wheels (province, city, region) are filled in a cascade
 * from network calls, and the choice is handed back through a listener. Builder puts the title and
 * preselected codes into the fragment arguments and attaches the listeners, reusing a fragment
 * already registered under its tag. onViewCreated reads those arguments, wires the wheels and
 * calls loadProvince, whose result triggers loadCityData, which in turn triggers loadRegionData;
 * scrolling a higher wheel reruns the lower loads. Confirming passes the three current items to
 * the listener, while any other dismissal calls the cancel listener.
 */
package com.dalriro.health.app.widget.region

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.region.CityResultModel
import com.dalriro.health.app.bean.region.RegionResultModel
import com.dalriro.health.app.databinding.LayoutRegionSelectViewBinding
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.proxy.ProxyBottomSheetDialog
import com.dalriro.health.app.widget.region.adapter.ArrayRegionWheelAdapter
import com.dalriro.health.app.widget.region.listener.OnSelectCancelListener
import com.dalriro.health.app.widget.region.listener.WheelItemSelectedListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * isDefaultUseZh is copied onto all three wheels in initWheels; Builder derives it from the
 * language string.
 */
class RegionSelectBottomDialog @JvmOverloads constructor(private val isDefaultUseZh: Boolean=true) : BaseBottomSheetDialogFragment() {

    companion object{

        @JvmStatic
        fun newBuilder(language:String): Builder {
            return Builder(language)
        }
    }

    private lateinit var dataBind: LayoutRegionSelectViewBinding
    /**
     * Read by onDismiss to decide whether the cancel listener fires, so it must be true before a
     * confirmed dismissal starts.
     */
    private var selectConfirmed:Boolean=false
    private var provinceCode:String?=null
    private var cityCode:String?=null
    private var regionCode:String?=null
    private var currentListener:OnRegionCurrentListener?=null
    private var cancelListener: OnSelectCancelListener?=null
    /**
     * The wheels' currentItem values are used as indexes into these three lists, so a list and its
     * wheel's adapter are rebuilt together whenever the list changes.
     */
    private val provinceList=ArrayList<RegionResultModel>()
    private val cityList=ArrayList<CityResultModel>()
    private val regionList=ArrayList<CityResultModel>()
    // Restore the preselected codes only during the first full load
    private var firstLoad:Boolean=true
    /**
     * Held so that a new load cancels the pending one; otherwise a slow response for a previously
     * selected province or city could fill the list after a newer selection.
     */
    private var cityJob: Job?=null
    private var regionJob: Job?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language flag and the listeners are not saved, so a copy the system restores from
        // saved state is closed instead of shown without them.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Each wheel's current item is looked up with getOrNull, so if any list is still empty (a load
     * in flight, or a request that returned nothing) confirming does nothing and the dialog stays
     * open.
     */
    private fun confirmSelection(){
        val selectProvince=provinceList.getOrNull(dataBind.provinceWheel.currentItem)
        val selectCity=cityList.getOrNull(dataBind.cityWheel.currentItem)
        val selectRegion=regionList.getOrNull(dataBind.regionWheel.currentItem)
        if (selectProvince!=null && selectCity!=null && selectRegion!=null){
            AppLogger.logErrorTagged("regionTag","selectProvince:$selectProvince,selectCity:$selectCity,selectRegion:$selectRegion")
            currentListener?.onRegionCurrent(selectProvince,selectCity,selectRegion)
            // Set before dismissing because onDismiss runs during the dismissal and would
            // otherwise also report a cancel.
            selectConfirmed=true
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("CutPasteId")
    private fun initEvent(){
        dataBind.cancelButton.onSingleClick { dismissAllowingStateLoss() }
        dataBind.confirmButton.onSingleClick {
            confirmSelection()
        }
        // A province change reloads cities, and loadCityData then reloads regions, so one scroll
        // refreshes both lower wheels.
        dataBind.provinceWheel.setOnItemSelectedListener (object : WheelItemSelectedListener{
            override fun onItemSelected(index: Int) {
                AppLogger.logErrorTagged("regionTag","wheelProvince:$index")
                this@RegionSelectBottomDialog.loadCityData()
            }

        })

        dataBind.cityWheel.setOnItemSelectedListener(object : WheelItemSelectedListener {
            override fun onItemSelected(index: Int) {
                AppLogger.logErrorTagged("regionTag","wheelCity:$index")
                this@RegionSelectBottomDialog.loadRegionData()
            }
        })

        dataBind.regionWheel.setOnItemSelectedListener(WheelRegionSelectListener)
    }

    /**
     * Each wheel gets its own items type value, passed as is to RegionWheelView.
     */
    private fun initWheels(){
        dataBind.provinceWheel.isDefaultUseZh=isDefaultUseZh
        dataBind.cityWheel.isDefaultUseZh=isDefaultUseZh
        dataBind.regionWheel.isDefaultUseZh=isDefaultUseZh

        setupWheel(dataBind.provinceWheel, 1)
        setupWheel(dataBind.cityWheel, 0)
        setupWheel(dataBind.regionWheel, 2)
    }

    /**
     * Every wheel starts with an empty adapter so it has one before any data arrives.
     */
    private fun setupWheel(wheel: RegionWheelView, type: Int) {
        wheel.setTextSize(14f)
        wheel.setTextColorCenter(Color.parseColor("#30322C"))
        wheel.setTextColorOut(Color.parseColor("#86949E"))
        wheel.setCyclic(false)
        wheel.adapter = ArrayRegionWheelAdapter(ArrayList<Any>())
        wheel.setLineSpacingMultiplier(2.3f)
        wheel.setItemsType(type)
        wheel.setTextXOffset(5)
        wheel.setDividerColor(Color.parseColor("#F6F8FB"))
    }


    /**
     * Both lower lists and adapters are emptied at once, so while the request is pending the stale
     * cities and regions can't be confirmed. During firstLoad the wheel moves to the saved
     * cityCode; afterwards it resets to the first city. Example: cityCode is set but absent from
     * the result, indexOfFirst gives -1, and item 0 is chosen.
     */
    private fun loadCityData(){
        cityList.clear()
        regionList.clear()
        dataBind.cityWheel.adapter = ArrayRegionWheelAdapter(cityList)
        dataBind.regionWheel.adapter = ArrayRegionWheelAdapter(regionList)
        cityJob?.cancel()
        cityJob=lifecycleScope.launch {
            val data: RegionResultModel =
                provinceList.getOrNull(dataBind.provinceWheel.currentItem) ?: return@launch
            val resultData=resultHttpData { RetrofitFac.apiService.getCities(data.dictCode)}
            // On a null or empty result the city and region wheels stay empty and confirming stays
            // a no-op until another province is chosen.
            if (!resultData.isNullOrEmpty()){
                cityList.addAll(resultData)
                dataBind.cityWheel.adapter = ArrayRegionWheelAdapter(cityList)
                AppLogger.logErrorTagged("regionInitTag","resultCityCode:$cityCode")
                val cityIndex=if (firstLoad) {
                    cityList.indexOfFirst { !cityCode.isNullOrEmpty() && it.code==cityCode }
                }else 0
                AppLogger.logErrorTagged("regionInitTag","city-index:$cityIndex")
                dataBind.cityWheel.setCurrentItem(if (cityIndex<0) 0 else cityIndex)
                AppLogger.logErrorTagged("regionTag","list:${cityList.size}")
                // The region load is chained only after the city wheel's position is set, because
                // loadRegionData reads cityWheel.currentItem.
                this@RegionSelectBottomDialog.loadRegionData()
            }
        }
    }

    /**
     * Runs once from onViewCreated with no job kept, so it is never cancelled. Null entries are
     * dropped before use, and the province preselection does not depend on firstLoad.
     */
    private fun loadProvince(){
        AppLogger.logErrorTagged("regionTag","loadProvince")
        lifecycleScope.launch {
            provinceList.clear()
            val resultList=resultHttpData { RetrofitFac.getLaunchService().loadProvinceData() }
            AppLogger.logErrorTagged("regionTag","resultList:$resultList")
            if (!resultList.isNullOrEmpty()){
                provinceList.addAll(resultList.filterNotNull())
                dataBind.provinceWheel.adapter=ArrayRegionWheelAdapter(provinceList)
                val provinceIndex=provinceList.indexOfFirst { !provinceCode.isNullOrEmpty() && it.dictCode==provinceCode }
                AppLogger.logErrorTagged("regionTag","Province-index:$provinceIndex")
                dataBind.provinceWheel.setCurrentItem(if (provinceIndex<0) 0 else provinceIndex)
                // The wheel position is set first because loadCityData looks up the province
                // through provinceWheel.currentItem.
                loadCityData()
                AppLogger.logErrorTagged("regionTag","provinceList:$provinceList")
                AppLogger.logErrorTagged("regionTag","getItem:${dataBind.provinceWheel.adapter.getItem(0)}")
            }
        }
    }

    /**
     * Same pattern as loadCityData one level down: clear, cancel the previous job, fetch for the
     * current city, then place the wheel on regionCode while firstLoad holds, or else on 0.
     */
    private fun loadRegionData() {
        regionList.clear()
        dataBind.regionWheel.adapter = ArrayRegionWheelAdapter(regionList)
        regionJob?.cancel()
        regionJob=lifecycleScope.launch {
            val data: CityResultModel =
                cityList.getOrNull(dataBind.cityWheel.currentItem) ?: return@launch
            val list = resultHttpData { RetrofitFac.apiService.getRegions(data.code) }
            if (!list.isNullOrEmpty()){
                regionList.addAll(list)
                dataBind.regionWheel.adapter=ArrayRegionWheelAdapter(regionList)
                val regionIndex=if (!firstLoad) 0 else {
                    regionList.indexOfFirst { !regionCode.isNullOrEmpty() && it.code==regionCode }
                }
                AppLogger.logErrorTagged("regionTag","Region-index:$regionIndex")
                dataBind.regionWheel.setCurrentItem(if (regionIndex<0) 0 else regionIndex)
                // firstLoad is cleared only after a non-empty region list arrives, so if the first
                // region request returns nothing, the next city change still tries to restore the
                // saved codes.
                if (this@RegionSelectBottomDialog.firstLoad){
                    this@RegionSelectBottomDialog.firstLoad=false
                }
                AppLogger.logErrorTagged("regionTag","list:$list")
            }
        }
    }

    @SuppressLint("PrivateApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        val dialog=if (context==null){
            super.onCreateDialog(savedInstanceState)
        }else{
            ProxyBottomSheetDialog(context,theme)
        }
        (dialog as? BottomSheetDialog)?.behavior?.isHideable=false
        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_region_select_view
    }

    /**
     * dataBind is assigned here, and every later step depends on it, so nothing may touch the
     * binding before the view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBind=DataBindingUtil.inflate(inflater,getLayoutId(),container,false)
        dataBind.root.setBackgroundResource(R.drawable.radius_topleft_topright)
        return dataBind.root
    }

    /**
     * Any dismissal not preceded by confirmSelection, such as the cancel button, back or an
     * outside touch, is reported as a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLogger.logErrorTagged("regionTag","onDismiss:$selectConfirmed")
        if (!selectConfirmed){
            cancelListener?.cancel()
        }
    }

    /**
     * Codes and title are read from the arguments each time the view is created. selectConfirmed
     * is reset so a reused instance doesn't keep a previous confirmation, and listeners and wheels
     * are set up before loadProvince begins filling them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        provinceCode=arguments?.getString("provinceCode")
        cityCode=arguments?.getString("cityCode")
        regionCode=arguments?.getString("regionCode")
        dataBind.titleView.text=arguments?.getString("titleStr")?:""

        selectConfirmed=false
        AppLogger.logErrorTagged("regionTag","resultProvinceCode:$provinceCode,resultCityCode:$cityCode,resultRegionCode:$regionCode")

        initEvent()
        initWheels()
        loadProvince()
    }

    fun setRegionCancelListener(listener: OnSelectCancelListener?){
        this.cancelListener=listener
    }

    fun setRegionCurrentListener(listener:OnRegionCurrentListener?){
        this.currentListener=listener
    }

    /**
     * Collects the settings for showDialog; the Chinese flag is true only for the language strings
     * "zh" and "ja".
     */
    class Builder(language: String) {

        private var provinceCode:String?=null
        private var cityCode:String?=null
        private var regionCode:String?=null
        private var chineseLanguage:Boolean=(language=="zh" || language=="ja")
        private var title:String?=null
        private var currentListener:OnRegionCurrentListener?=null
        private var cancelListener: OnSelectCancelListener?=null

        fun setCancelListener(cancelListener: OnSelectCancelListener?):Builder{
            this.cancelListener=cancelListener
            return this
        }

        fun setTitleAndCodes(title:String?,provinceCode:String?,cityCode:String?,regionCode:String?):Builder{
            this.title=title
            this.provinceCode=provinceCode
            this.cityCode=cityCode
            this.regionCode=regionCode
            return this
        }

        fun setCurrentListener(currentListener: OnRegionCurrentListener?):Builder{
            this.currentListener=currentListener
            return this
        }

        fun show(activity: FragmentActivity){
            showDialog(activity.supportFragmentManager)
        }

        /**
         * An existing fragment under the tag is reused: its arguments and listeners are replaced,
         * but it is shown only if not already added. The new codes are read only when its view is
         * next created.
         */
        private fun showDialog(manager: FragmentManager){
            val dialog=manager.findFragmentByTag("regionSelectDialog")
            val regionDialog=if (dialog is RegionSelectBottomDialog){
                dialog
            }else{
                RegionSelectBottomDialog(chineseLanguage)
            }
            val bundle=Bundle()
            bundle.putString("provinceCode",provinceCode)
            bundle.putString("cityCode",cityCode)
            bundle.putString("regionCode",regionCode)
            bundle.putString("titleStr",title)
            regionDialog.arguments=bundle
            regionDialog.setRegionCurrentListener(currentListener)
            regionDialog.setRegionCancelListener(cancelListener)
            if (!regionDialog.isAdded){
                regionDialog.showNow(manager,"regionSelectDialog")
            }
        }
    }

    /**
     * The region wheel is the last level, so a selection there triggers no load and is only
     * logged.
     */
    private object WheelRegionSelectListener : WheelItemSelectedListener {
        override fun onItemSelected(index: Int) {
            AppLogger.logErrorTagged("regionTag","wheelRegion:$index")
        }

    }
}

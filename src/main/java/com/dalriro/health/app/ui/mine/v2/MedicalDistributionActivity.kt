/*
 * Shows clinic locations on a Tencent map, with a horizontal region list and a vertical clinic
 * list below it. onCreate inflates the binding, initView wires both adapters and the map fade-in,
 * and setupHeader asks the view model to load the data. Once getMainViewModel has registered its
 * observer, each emission of distributions rebuilds the region names, the clinic list and
 * allClinicLatLngs, then draws every clinic at country zoom. Tapping a region swaps the clinic
 * list and redraws only that region's markers, and tapping a clinic opens a React Native detail
 * page. The map view's lifecycle is forwarded by hand, and an overlay image handles the transition
 * to and from the home screen.
 */
package com.dalriro.health.app.ui.mine.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityMedicalDistributionBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.viewmodel.MedicalDistributionModel
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class MedicalDistributionActivity : BaseActivity() {
    /**
     * Index in the region list: 0 is the "all" entry, and index n maps to distributions[n - 1]. It
     * starts at 0, so tapping "all" first does nothing.
     */
    private var selectedRegion: Int = 0
    /**
     * Wrapped in lazy so each adapter is built on first access and the same instance is reused
     * afterwards.
     */
    private val reginAdapterLazy = lazy { ReginRecycleAdapter() }
    private val clinicAdapterLazy = lazy { ClinicRecycleAdapter() }
    private val reginAdapter: ReginRecycleAdapter
        get() = reginAdapterLazy.value
    private lateinit var binding: ActivityMedicalDistributionBinding
    private val clinicAdapter: ClinicRecycleAdapter
        get() = clinicAdapterLazy.value
    private val viewModel: MedicalDistributionModel by viewModels()
    /**
     * allClinicLatLngs is rebuilt on every distributions emission, while regionLatLngs is cleared
     * and refilled on each region tap.
     */
    private val allClinicLatLngs = mutableListOf<LatLng>()
    private val regionLatLngs = mutableListOf<LatLng>()


    private fun setupHeader() {
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        viewModel.loadMedicalDistrybution()
    }

    /**
     * Removes the previous markers, moves the camera, then adds one marker per point with the
     * custom icon and stores it in markers so the next call can remove it. A null latitude or
     * longitude falls back to 0.0.
     */
    private fun drawMap(latitude: Double?, longitude: Double?, zoom: Float, latLngs: List<LatLng>?) {
        // 清除所有点
        markers.forEach { it.remove() }
        val cameraPosition: CameraPosition =
            CameraPosition(LatLng(latitude ?: 0.0, longitude ?: 0.0), zoom, 0f, 0f)

        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.custom_location)
        val mCameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        binding.mapviewTencent.map.moveCamera(mCameraUpdate)
        latLngs?.forEach {
            val marker = binding.mapviewTencent.map.addMarker(MarkerOptions(it))
            marker?.setIcon(bitmapDescriptor)
            // Only markers that the map actually returned are tracked for removal.
            marker?.let { markers.add(it) }
        }
    }

    private val markers = mutableListOf<Marker>()
    private var isFromHomeMap = false

    private fun initView() {
        // Read first because onBackPressed and onRestart branch on this flag.
        isFromHomeMap = intent.getBooleanExtra("is_from_home_map", false)
        binding.layoutIvMap.visibility = if(isFromHomeMap) View.VISIBLE else View.GONE
        if (isFromHomeMap) { //首页跳转
            //延时后淡出过渡图层，同时淡入地图
            Handler().postDelayed({
                binding.mapviewTencent.visibility = View.VISIBLE
                binding.layoutIvMap.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutIvMap.visibility = View.GONE
                    }
                })
                binding.mapviewTencent.animate().alpha(1f).setDuration(300)
            }, 400L)
        } else {
            binding.mapviewTencent.alpha = 1f
            binding.mapviewTencent.visibility = View.VISIBLE
        }
        binding.recyclerRegin.adapter = reginAdapter
        reginAdapter.setOnItemClickListener(object : OnItemPositionClickListener {
            override fun onItemClick(position: Int) {
                // Tapping the region that is already selected is ignored, so the list is not reset
                // and the map is not redrawn.
                if (selectedRegion != position) {
                    selectedRegion = position

                    val distributions = viewModel.distributions.value

                    // 0 为全部，也就是所有分院
                    clinicAdapter.setClinics(
                        if (position == 0) {
                            viewModel.clinics
                        } else {
                            distributions?.getOrNull(position - 1)?.appClinicCityVOS
                        }
                    )

                    if (position == 0) {
                        drawMap(centerLatitude, centerLongitude, 2.5f, allClinicLatLngs)

                    } else {
                        // Same position - 1 mapping as the clinic list, so the markers match the
                        // clinics shown.
                        val model = distributions?.get(position - 1)

                        regionLatLngs.clear()
                        model?.appClinicCityVOS?.forEach {
                            // A clinic missing either coordinate still appears in the list but
                            // gets no marker.
                            if (it.txLatitude != null && it.txLongitude != null)
                                regionLatLngs.add(LatLng(it.txLatitude!!, it.txLongitude!!))
                        }

                        // The camera centres on the region's own coordinates at zoom 9.5, close in
                        // compared with the 2.5 country view.
                        drawMap(
                            model?.latitude,
                            model?.longitude,
                            9.5f,
                            regionLatLngs
                        )
                    }
                }
            }

        })


        binding.recyclerClinic.adapter = clinicAdapter
        clinicAdapter.setOnItemClickListener(object : OnItemPositionClickListener {
            override fun onItemClick(position: Int) {
                // clinicAdapter.data is read at tap time, so the id matches the currently shown
                // list. The id is null if the position is out of range.
                val id = clinicAdapter.data.getOrNull(position)?.id?.toString()
                //打开医院详情 RN 页面
                val params = mutableMapOf<String, Any?>(
                    "isHiddenNavBar" to "1",
                    "isDalriroOne" to Session.isVip,
                    "type" to "2",
                    "hospitalId" to id,
                    "hospitalCode" to clinicAdapter.data.getOrNull(position)?.hospitalCode)
                // The params map is serialized to a JSON string with GsonUtils and passed to the
                // RN router under the page name.
                RNAppNewModule.startActivityForRouter(
                    this@MedicalDistributionActivity,
                    "hospitalDetailRNPage",
                    GsonUtils.toJson(params)
                )
            }
        })
        // 添加分隔线
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_9295a3)!!)
        binding.recyclerClinic.addItemDecoration(
            itemDecoration
        )
        // This assigns the same adapter instance that was set above.
        binding.recyclerClinic.adapter = clinicAdapter
        binding.recyclerClinic.layoutManager = LinearLayoutManager(this)
        binding.recyclerRegin.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The medical ability entry is shown only to VIP sessions, and its click always sends
        // isDalriroOne as true.
        if (Session.isVip) {
            binding.imageMedicalAbility.visibility = View.VISIBLE
        } else {
            binding.imageMedicalAbility.visibility = View.GONE
        }
        binding.imageMedicalAbility.onSingleClick {
            //跳转医疗实力页面
            val params = mutableMapOf<String, Any>(
                "isDalriroOne" to true
            )
            RNAppNewModule.startActivityForRouter(
                this,
                "medicalStrength",
                GsonUtils.toJson(params)
            )
        }
    }


    // 中国大概中心点
    private val centerLongitude = 108.928368
    private val centerLatitude = 34.539473

    /**
     * Each call registers an observer. On each emission, the region list becomes the localized
     * "all" label plus every region name, a null name as "", so the rows keep the data's order.
     * refreshClinics runs before viewModel.clinics is read so the list reflects the new data.
     */
    override fun getMainViewModel(): MedicalDistributionModel {
        viewModel.distributions.observe(this) {
            reginAdapter.setRegions(mutableListOf(getString(R.string.i18n_all)).apply {
                // 显示医院覆盖地区
                if (!it.isNullOrEmpty()) {
                    addAll(it.map { it.name ?: "" })
                }
            })
            viewModel.refreshClinics()
            clinicAdapter.setClinics(viewModel.clinics)

            allClinicLatLngs.clear()
            // Collects coordinates from every region's clinics so the "all" view and later taps on
            // position 0 reuse this list.
            it?.forEach {
                it?.appClinicCityVOS?.forEach {
                    if (it.txLatitude != null && it.txLongitude != null)
                        allClinicLatLngs.add(LatLng(it.txLatitude!!, it.txLongitude!!))
                }
            }
            drawMap(centerLatitude, centerLongitude, 2.5f, allClinicLatLngs)


        }
        return viewModel
    }


    /**
     * The map view does not follow the activity lifecycle by itself, so each callback is passed
     * through to it.
     */
    override fun onStart() {
        super.onStart()
        binding.mapviewTencent.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapviewTencent.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mapviewTencent.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapviewTencent.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapviewTencent.onDestroy()
    }


    /**
     * When the activity was opened from the home map, the overlay is made opaque and the map
     * hidden before finishing, so the return transition animates the rounded overlay image instead
     * of the map.
     */
    override fun onBackPressed() {
        if (isFromHomeMap) {
            binding.layoutIvMap.alpha = 1f
            binding.layoutIvMap.visibility = View.VISIBLE
            binding.mapviewTencent.visibility = View.GONE
            binding.layoutIvMap.setBackgroundResource(R.drawable.radius_12)
        }
        super.onBackPressed()
        if (isFromHomeMap) { //首页跳转，执行过场动画
            // finishAfterTransition runs after super so the shared-element return animation is
            // used.
            ActivityCompat.finishAfterTransition(this)
        }
    }

    /**
     * The binding must exist before initView touches views, and setupHeader triggers loading only
     * after the adapters and click handlers are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_medical_distribution)
        binding.lifecycleOwner = this
        initView()
        setupHeader()
    }

    override fun onRestart() {
        super.onRestart()
        if (isFromHomeMap) {
            // The overlay is registered again under the shared element name so a later return
            // transition still matches the home screen view.
            ActivityFinder.setSharedElementNames(this, mutableListOf<View>(binding.layoutIvMap), mutableListOf("expandMedicalDistribution"))
        }
    }
}

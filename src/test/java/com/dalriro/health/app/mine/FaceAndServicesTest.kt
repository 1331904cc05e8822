/*
 * Exercises the Me section's face collection, certificate photo, services menu, self declaration
 * and test address screens under Robolectric against the shared backend server. setUp resets the
 * server, signs out, calls goOnline, sets the push state to 1 and grants the camera permission,
 * and leave signs out and finishes every activity through ActivityFinder. Screens reached by route
 * start from the intent that routed gets from RNAppNewModule. The camera screens receive their
 * pictures from shoot, which feeds CameraView's listeners directly because no camera opens. await
 * polls a condition while idling the main looper, and serverGet reads stored data back from the
 * server with the session token.
 */
package com.dalriro.health.app.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.databinding.FragmentUploadAvatarBinding
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.mine.patient.FaceCollectActivity
import com.dalriro.health.app.ui.mine.patient.UploadAvatarFragment
import com.dalriro.health.app.databinding.ActivityMedicalServiceBinding
import com.dalriro.health.app.databinding.ActivitySelfProcessBinding
import com.dalriro.health.app.databinding.ActivityTakeCertificatePhotoBinding
import com.dalriro.health.app.ui.evaluation.MyEvaluationActivity
import com.dalriro.health.app.ui.family.TakeCertificatePhotoActivity
import com.dalriro.health.app.ui.login.LoginActivity
import com.dalriro.health.app.ui.mine.v2.MedicalServiceActivity
import com.dalriro.health.app.ui.mine.v2.SelfProcessActivity
import com.dalriro.health.app.ui.sign.fragment.SelfProcessFragment
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.mine.test.TestUrlActivity
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.TextView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.dalriro.health.app.utils.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.dalriro.health.app.guideline.goOnline

/** The Me part's face collection, certificate photo, services menu and self declaration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class FaceAndServicesTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.shared()
        server.reset()
        Session.logout()
        goOnline()
        PushStateManager.getInstance().setState(1)
        // The permission is granted before any camera screen is built in the tests below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun leave() {
        // Runs after each test, so a session signed in by one test does not carry into the next.
        Session.logout()
        ActivityFinder.finishAll()
    }

    private fun await(done: () -> Boolean) {
        // Gives up after 30 seconds without failing; the caller's following assertions report the
        // failure. The looper is idled on each poll and once more after the loop, so work posted
        // by the last result runs before the assertions.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun signIn(phone: String) {
        val user = BackendTestApp.signIn(server, phone)
        // The !! turns a missing user id into an immediate exception rather than a session with no
        // id.
        Session.setLoginState(true, user.id!!)
    }

    /** The intent a route key starts, from a plain host activity. */
    private fun routed(key: String, parameters: String): Intent {
        // A bare Activity hosts the route call, and the started intent is taken from Robolectric's
        // record without launching the target.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, key, parameters)
        return shadowOf(host).nextStartedActivity
    }

    private fun serverGet(path: String): String {
        // baseUrl is joined with the path as given, so callers pass paths with no leading slash.
        val c = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.setRequestProperty("token", Session.token)
        // HttpURLConnection throws from inputStream on an error status, so a failed request fails
        // the test here.
        return String(c.inputStream.readAllBytes(), Charsets.UTF_8)
    }

    @Test
    fun aFaceShotTakenWithTheShutterIsUploadedForThePatientAndItsAddressReturned() {
        signIn("13900139101")
        // The patient code travels in the route parameters, and the server list is later queried
        // for the same code.
        val activity = Robolectric.buildActivity(FaceCollectActivity::class.java,
            routed("faceCollectPage", "{\"patientCode\":\"P501\"}")).setup().get()
        ShadowLooper.idleMainLooper()
        val shutter = activity.findViewById<View>(R.id.take_photo)
        // Checks that the shutter is shown, has a width and lies within the window height before
        // it is tapped.
        assertTrue(shutter.isShown && shutter.width > 0 && shutter.bottom <= activity.window.decorView.height)
        // The tap asks CameraView for a picture; Robolectric has no camera to open, so the shot
        // then reaches the camera view's listeners the way CameraView hands it on.
        shutter.performClick()
        shoot(activity.findViewById(R.id.cameraView))

        var upload: UploadAvatarFragment? = null
        // The fragment is looked up on every poll because it appears only after the shot is
        // handled. The wait ends once its status text is non-empty.
        await {
            upload = activity.supportFragmentManager.findFragmentByTag("UploadAvatarFragment") as UploadAvatarFragment?
            upload?.view?.findViewById<android.widget.TextView>(R.id.status_txt)?.text?.isNotEmpty() == true
        }
        // upload!! relies on the wait having found the fragment; after a timeout this throws
        // instead of asserting.
        val binding = FragmentUploadAvatarBinding.bind(upload!!.requireView())
        assertEquals(activity.getString(R.string.i18n_face_verify_tips_02), binding.statusText.text.toString())
        assertEquals(View.VISIBLE, binding.btnBack.visibility)
        // Reads the server's face image list for the same patient. The raw body doubles as the
        // assertion message, so a failure shows it.
        val stored = serverGet("app-rest/v2/app/patient/face-image/list?patientCode=P501")
        assertTrue(stored, stored.contains("\"image\":\""))
        // the shot's local copy is gone once sent
        assertTrue(activity.cacheDir.listFiles { f -> f.name.endsWith(".jpg") }.isNullOrEmpty())

        binding.btnBack.performClick()
        // Takes the url of the first entry in the server list's data array.
        val url = com.google.gson.JsonParser.parseString(stored).asJsonObject["data"].asJsonArray[0].asJsonObject["url"].asString
        // The result bundle's data string must be exactly a JSON object with that url, so the
        // returned address has to equal the server's.
        val result = shadowOf(activity).resultIntent.getBundleExtra("data")!!.getString("data")
        assertEquals("{\"url\":\"$url\"}", result)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedFaceScreenKeepsItsUploadPageAndAddsNoCamera() {
        signIn("13900139103")
        val controller = Robolectric.buildActivity(FaceCollectActivity::class.java,
            routed("faceCollectPage", "{\"patientCode\":\"P502\"}")).setup()
        showUploadPage(controller.get(), "P502")
        // Reads the upload fragment's status text on whichever activity instance is passed. It
        // gives an empty string when the fragment or its view is absent, so it works both before
        // and after recreate.
        val status = { a: FaceCollectActivity -> a.supportFragmentManager.findFragmentByTag("UploadAvatarFragment")
            ?.view?.findViewById<TextView>(R.id.status_txt)?.text?.toString().orEmpty() }
        await { status(controller.get()).isNotEmpty() }

        // After recreate, the upload page must come back with its status text, and no
        // CameraFragment may be added.
        val activity = controller.recreate().get()
        await { status(activity).isNotEmpty() }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("CameraFragment"))
        assertEquals(activity.getString(R.string.i18n_face_verify_tips_02), status(activity))
    }

    @Test
    fun aFaceScreenLeftWhileItsLoadingWasCancelledStillShowsLoadingOnTheNextFaceScreen() {
        signIn("13900139104")
        val first = Robolectric.buildActivity(FaceCollectActivity::class.java,
            routed("faceCollectPage", "{\"patientCode\":\"P503\"}")).setup()
        // Holds the server object's monitor while the loading dialog is checked and the screen is
        // closed.
        synchronized(server) {
            // While the upload waits for the server, back cancels the loading and back again closes the screen.
            showUploadPage(first.get(), "P503")
            ShadowLooper.idleMainLooper()
            // getLatestDialog returns the most recently shown dialog, here the loading dialog
            // raised by the upload page.
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading.isShowing)
            loading.onBackPressed()
            // The first screen is torn down while its loading has been cancelled.
            first.pause().stop().destroy()
        }

        val second = Robolectric.buildActivity(FaceCollectActivity::class.java,
            routed("faceCollectPage", "{\"patientCode\":\"P503\"}")).setup()
        synchronized(server) {
            showUploadPage(second.get(), "P503")
            ShadowLooper.idleMainLooper()
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading.isShowing)
            // The dialog's base context must be the second activity, not the destroyed first, so
            // the loading shown belongs to the live screen.
            assertTrue((loading.context as android.content.ContextWrapper).baseContext === second.get())
        }
    }

    /** Shows the upload page of a face shot for the patient, as the camera page does after a shot. */
    private fun showUploadPage(activity: FaceCollectActivity, patientCode: String) {
        // Writes a 64 by 96 JPEG at quality 90 to face.jpg in the app cache, overwriting it on
        // every call.
        val shot = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "face.jpg")
        shot.outputStream().use { Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // commitNow adds the fragment under the tag UploadAvatarFragment before returning, which
        // the tag lookups in the tests rely on.
        activity.supportFragmentManager.beginTransaction().replace(R.id.content,
            UploadAvatarFragment.newInstance(shot.absolutePath, patientCode, "1"), "UploadAvatarFragment").commitNow()
    }

    /** Hands the camera view's listeners a JPEG shot, as CameraView does once a picture is taken. */
    @Suppress("UNCHECKED_CAST")
    private fun shoot(camera: CameraView) {
        // A real 640 by 960 JPEG, so the picture bytes decode to the size given below.
        val jpeg = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        // PictureResult.Stub and PictureResult's constructor are reached through reflection with
        // accessibility turned on.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg.toByteArray()
        stub.size = Size(640, 960)
        stub.format = PictureFormat.JPEG
        stub.facing = Facing.BACK
        val shot = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
            .apply { isAccessible = true }.newInstance(stub)
        // mListeners is read reflectively from CameraView, and onPictureTaken is called on each
        // listener with the built result. The cast to a listener list is why the unchecked warning
        // is suppressed.
        val listeners = CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(camera)
        (listeners as List<CameraListener>).forEach { it.onPictureTaken(shot) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachCertificateShotIsCutToTheMaskAndTheListComesBackWithItsPhotos() {
        signIn("13900139102")
        val activity = Robolectric.buildActivity(TakeCertificatePhotoActivity::class.java, routed("takeCertificatePhoto",
            "[{\"photoType\":\"photoTypeIDCard01\"},{\"photoType\":\"photoTypePassPortCard\"}]")).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val binding = activity.binding
        assertEquals(activity.getString(R.string.i18n_scan_certificate_tips_06), binding.tvMsg.text.toString())
        // Records the mask size at each step; each saved photo must match its step's size.
        val masks = mutableListOf<Pair<Int, Int>>()

        // Measured before the first shot, while the first entry's step is shown.
        masks += binding.ivMask.width to binding.ivMask.height
        shoot(binding.cameraView)
        // the next entry's step: the passport frame and hint
        await { binding.tvMsg.text.toString() == activity.getString(R.string.i18n_scan_certificate_tips_04) }
        ShadowLooper.idleMainLooper()
        masks += binding.ivMask.width to binding.ivMask.height
        shoot(binding.cameraView)
        // The activity finishes after the last entry's shot.
        await { activity.isFinishing }

        val result = shadowOf(activity).resultIntent.getBundleExtra("data")!!.getString("data")
        // The result is a JSON array in route order, each entry carrying photoType and photoPath.
        val cards = com.google.gson.JsonParser.parseString(result).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("photoTypeIDCard01", "photoTypePassPortCard"), cards.map { it["photoType"].asString })
        // Each photoPath is read from disk and decoded. NATIVE graphics mode makes bitmap decoding
        // real, so the width and height are true.
        val shots = cards.map { java.io.File(it["photoPath"].asString).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }
        assertEquals(masks, shots.map { it.width to it.height })
        // The two masks differ, so the per-entry size match shows each shot was cut to its own
        // mask.
        assertTrue(masks[0] != masks[1])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoEntriesOfOneCertificateKindEachGetTheirOwnShotAndTheListComesBack() {
        signIn("13900139105")
        val activity = Robolectric.buildActivity(TakeCertificatePhotoActivity::class.java, routed("takeCertificatePhoto",
            "[{\"photoType\":\"photoTypeOthersCard\"},{\"photoType\":\"photoTypeOthersCard\"}]")).setup().visible().get()
        ShadowLooper.idleMainLooper()
        // Counts the PNG files in the cache, with a null listing counted as 0.
        val saved = { activity.cacheDir.listFiles { f -> f.name.endsWith(".png") }?.size ?: 0 }
        val before = saved()
        shoot(activity.binding.cameraView)
        // Waiting for exactly one more PNG keeps the second shot from starting before the first
        // has been saved.
        await { saved() == before + 1 }
        shoot(activity.binding.cameraView)
        await { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent.getBundleExtra("data")!!.getString("data")
        val paths = com.google.gson.JsonParser.parseString(result).asJsonArray.map { it.asJsonObject["photoPath"].asString }
        // A set of two paths means each same-kind entry got its own file; a shared path would give
        // a set of one.
        assertEquals(2, paths.toSet().size)
    }

    @Test
    fun theServicesMenuOpensItsPagesAndTellsOfTheOnesNotReady() {
        signIn("13900139103")
        val activity = Robolectric.buildActivity(MedicalServiceActivity::class.java, routed("myServiceMenuRNPage", "")).setup().get()
        // The layout root is the first child of android.R.id.content. getBinding returns the
        // binding attached to it, and !! fails if there is none.
        val binding = DataBindingUtil.getBinding<ActivityMedicalServiceBinding>(
            (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!
        binding.textMyDeclaration.performClick()
        // nextStartedActivity removes the recorded intent it returns, so each assertion sees only
        // the latest tap.
        assertEquals(SelfProcessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.textMyComment.performClick()
        assertEquals(MyEvaluationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.textQuestionnaire.performClick()
        assertEquals(activity.getString(R.string.i18n_mYJiKqM4_1631175514595_info), ShadowToast.getTextOfLatestToast())
        // A null here means the questionnaire tap started nothing besides the toast.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signedOutTheServicesMenuAsksForSignInInsteadOfOpeningAPage() {
        // Built with no route intent and with the session that setUp signed out.
        val activity = Robolectric.buildActivity(MedicalServiceActivity::class.java).setup().get()
        val binding = DataBindingUtil.getBinding<ActivityMedicalServiceBinding>(
            (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!
        binding.constraintMyAppointment.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The second read is null, so the tap started exactly one activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theSelfDeclarationRouteListsTheFirstMembersDeclarations() {
        signIn("13900139104")
        val activity = Robolectric.buildActivity(SelfProcessActivity::class.java, routed("selfDeclarationRNPage", "")).setup().get()
        val binding = DataBindingUtil.getBinding<ActivitySelfProcessBinding>(
            (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!
        // single() fails unless exactly one SelfProcessFragment is attached.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SelfProcessFragment>().single()
        val list = DataBindingUtil.getBinding<com.dalriro.health.app.databinding.LayoutSelfProcessFgViewBinding>(page.requireView())!!.recAppointment
        // Waits for at least one declaration row before any layout checks.
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // header, member strip and declarations one under another
        assertTrue(binding.patientRecyclerView.top >= binding.header.bottom && binding.container.top >= binding.patientRecyclerView.bottom)
        // RecyclerView creates row views only after measure and layout, so a 1080 by 1920 pass is
        // forced before position 0 is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Declared", row.findViewById<TextView>(R.id.text_status).text.toString())
        // members found: the member row and the help button show, the no-family view does not
        assertEquals(View.VISIBLE, binding.patientRecyclerView.visibility)
        assertEquals(View.VISIBLE, binding.imageView.visibility)
        assertEquals(View.GONE, binding.emptyFamilyView.visibility)
    }

    @Test
    fun theTestMenusAddressPageOpensTheTypedAddressAndNotAnEmptyOne() {
        val activity = Robolectric.buildActivity(TestUrlActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.use_old).performClick()
        // With the address field empty, the button starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        activity.findViewById<EditText>(R.id.url).setText("http://127.0.0.1/page")
        activity.findViewById<View>(R.id.use_old).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        // The typed address is passed on unchanged as the url extra.
        assertEquals("http://127.0.0.1/page", next.getStringExtra("url"))
    }
}

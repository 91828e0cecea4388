/*
 * Runs a blending screen where a picked photo and a resource image sit in stacked views over a
 * background frame. Each of them has its own opacity bar and touch handler, and the composed
 * layout can be rendered to a JPEG. A new photo takes one path through results: the camera or
 * gallery fills the temp file named in prefs, then CropImage edits that file. The decoded crop
 * goes to AppConstant.photoBitmap and on to EraseActivity, and the eraser result is shown in
 * photo1 and photo1copy. onCreate sizes controls and attaches listeners before launching the
 * picker, and onActivityResult routes each result by request code.
 */
package com.ixritro.photoframe.ganeshphotoblender

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AppCompatActivity

import app.blend.ui.AppConstant
import app.blend.ui.ErrorReportTask
import app.blend.ui.GaneshOpacitySeekListener
import app.blend.ui.OpacitySeekListener
import app.blend.ui.OverlayAdapter
import app.blend.ui.OverlayListenerImpl
import app.blend.ui.Photo1Handler
import app.blend.ui.Photo2Handler
import app.blend.ui.PhotoOpacitySeekListener
import app.blend.ui.RadioCheckListener
import app.blend.ui.TouchCallbackImpl

import com.google.android.gms.ads.AdRequest
import com.ixritro.cropimage.CropImage

import kotlinx.android.synthetic.main.activity_second.*

import unnamed.SecondScreenClickListener

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class SecondActivity : AppCompatActivity() {

    /**
     * Request codes passed to startActivityForResult. onActivityResult tells results apart only by
     * these values, so they must stay distinct.
     */
    var cameraRequestCode = 11
    var galleryRequestCode = 12
    var cropRequestCode = 13
    var bgImageRequestCode = 14
    var bikeRequestCode = 15
    var eraserRequestCode = 16

    /**
     * onCreate sets this to 2 at the same time as it checks radiobike and gives bgframe's touches
     * to photo2Handler.
     */
    var selectedMode = 1

    /**
     * Both handlers are created in onCreate before their matrices are read. Reading one before
     * onCreate throws, since they are lateinit.
     */
    lateinit var photo1Handler: Photo1Handler
    lateinit var photo2Handler: Photo2Handler

    /**
     * Built at construction with this activity. overlayListener goes to OverlayAdapter, and
     * touchCallback goes to both photo handlers.
     */
    val overlayListener: OverlayListener = OverlayListenerImpl(this)
    val touchCallback: TouchCallback = TouchCallbackImpl(this)

    /**
     * Null until the first findCachedView call creates it.
     */
    var viewCache: HashMap<Int, View?>? = null

    // Looks up a view by id once and keeps it for later calls, like the Java screens' own.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup is stored too, but this null check means the id is looked up again on the
        // next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Renders layoutforsaving at its current size into an ARGB bitmap, writes it as a JPEG at
     * quality 75, then opens ThirdActivity. A zero-sized layout makes createBitmap throw, and the
     * catch then reports it without opening ThirdActivity.
     */
    fun saveLayoutToCache() {
        try {
            val bitmap = Bitmap.createBitmap(
                layoutforsaving.width,
                layoutforsaving.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            layoutforsaving.draw(canvas)

            val finalFilePath = cacheDir.absolutePath + "temp" + ".jpg"
            val file1 = File(finalFilePath)
            val outputStream = FileOutputStream(file1)
            // use closes the stream even if compress throws.
            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)

                outputStream.flush()
            }

            // Reached only after the file is written and closed, so a failed write skips the next
            // screen.
            startActivity(Intent(this, ThirdActivity::class.java))
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - save", e.localizedMessage)
        }
    }

    /**
     * Hands the temp file from prefs to CropImage, first creating an empty file if none exists.
     * The crop result returns with cropRequestCode.
     */
    fun startCropActivity() {
        try {
            val path = AppConstant.prefs!!.getString("tempfilepath", "")
            val f = File(path)
            if (!f.exists()) {
                f.createNewFile()
            }
            val intent = Intent(this, CropImage::class.java)
            intent.putExtra("image-path", f.absolutePath)
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 0)
            intent.putExtra("aspectY", 0)
            startActivityForResult(intent, cropRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReportTask().execute("SecondActivity-crop", e.localizedMessage)
        }


    }

    /**
     * Acts only on RESULT_OK, so a cancelled picker, crop or eraser leaves the views as they were.
     * Each branch reports its own errors, and the outer catch covers anything else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            if (resultCode == Activity.RESULT_OK) {

                // Gallery
                if (requestCode == galleryRequestCode) {
                    try {
                        val path = AppConstant.prefs!!.getString("tempfilepath", "")
                        val f = File(path)
                        if (!f.exists()) {
                            f.createNewFile()
                        }
                        // The picked content is copied over the temp file, replacing whatever was
                        // there, so the crop reads the same temp path as on the camera route.
                        val inputStream = contentResolver.openInputStream(data!!.data as Uri) as InputStream
                        inputStream.use {
                            val fileOutputStream = FileOutputStream(f)
                            fileOutputStream.use { AppConstant().copyStream(inputStream, fileOutputStream) }
                        }
                        startCropActivity()
                    } catch (e: Exception) {
                        Log.e("rk", e.message)
                        ErrorReportTask().execute("SecondActivity - onactivityresult-gallery", e.localizedMessage)
                    }

                }
                // Camera
                else if (requestCode == cameraRequestCode) {
                    try {
                        // The camera has already written to the temp file through the FileProvider
                        // uri set up in onCreate, so only the crop is left.
                        startCropActivity()
                    } catch (e: Exception) {
                        ErrorReportTask().execute("SecondActivity - onactivityresult-Camera", e.localizedMessage)
                        e.printStackTrace()
                    }

                }
                // Cropped Photo1
                else if (requestCode == cropRequestCode) {
                    try {
                        // Photo path received from CropImage Activity
                        if (data!!.getStringExtra("image-path") != null) {

                            val bitmap = BitmapFactory.decodeFile(
                                AppConstant.prefs!!.getString(
                                    "tempfilepath",
                                    ""
                                )
                            )
                            // Stored in the AppConstant field that onCreate and the eraser branch
                            // below read back.
                            AppConstant.photoBitmap = bitmap

                            photo1.setImageBitmap(AppConstant.photoBitmap)
                            // Erasing follows every successful crop, and its result arrives as
                            // eraserRequestCode.
                            startActivityForResult(Intent(this, EraseActivity::class.java), eraserRequestCode)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorReportTask().execute("SecondActivity-onactivityresut2", e.localizedMessage)
                    }
                }
                // Background image changed
                else if (requestCode == bgImageRequestCode) {
                    try {
                        bgframe.setBackgroundResource(AppConstant.bgResId)
                    } catch (e: Exception) {
                        ErrorReportTask().execute(
                            "SecondActivity-onactivityresut-REQUEST_CODE_MORE_BGIMAGE",
                            e.localizedMessage
                        )
                    }

                }
                // bike changed
                else if (requestCode == bikeRequestCode) {
                    try {
                        // Same scaling as in onCreate: the resource is resized to the screen width
                        // with its aspect ratio kept.
                        val bmp_pic = BitmapFactory.decodeResource(resources, AppConstant.bikeResId)

                        val incr = bmp_pic.width / (AppConstant.screenWidth * 1.0f)

                        val bmpsrc = Bitmap.createScaledBitmap(
                            bmp_pic, (bmp_pic.width / incr).toInt(),
                            (bmp_pic.height / incr).toInt(), true
                        )

                        photo2.setImageBitmap(bmpsrc)

                    } catch (e: Exception) {
                        ErrorReportTask().execute(
                            "SecondActivity-onactivityresut-REQUEST_CODE_FOR_BIKE",
                            e.localizedMessage
                        )
                    }

                }
                // Eraser changed
                else if (requestCode == eraserRequestCode) {
                    try {
                        // Both views read AppConstant.photoBitmap again, so whatever it holds
                        // after EraseActivity returns is shown.
                        photo1.setImageBitmap(AppConstant.photoBitmap)
                        photo1copy.setImageBitmap(AppConstant.photoBitmap)
                    } catch (e: Exception) {
                        ErrorReportTask().execute(
                            "SecondActivity-onactivityresut-REQUEST_CODE_FOR_ERASER",
                            e.localizedMessage
                        )
                    }

                }

            }
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - onActivityResult", e.localizedMessage)
        }
    }

    /**
     * Setup is split over two try blocks. If the layout or handlers fail, the early return stops
     * setup, since every later step uses them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_second)
            bgframe.setBackgroundResource(AppConstant.bgResId)

            photo1Handler = Photo1Handler(this, touchCallback)
            photo2Handler = Photo2Handler(this, touchCallback)
            AppConstant.opacityShown = false

            opacitylayout.visibility = View.GONE
            photo1copy.visibility = View.GONE
            photo1.visibility = View.VISIBLE
            // The button column is a sixth of the screen width, for example 120 px on a 720 px
            // screen.
            buttonslayout.layoutParams.width = AppConstant.screenWidth / 6
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - onCreate", e.localizedMessage)
            return
        }

        var buttonwidth = AppConstant.screenWidth
        // Each square button gets a tenth of the screen width: 720 px gives 72.0, which truncates
        // to 72.
        buttonwidth = (buttonwidth / 10.0).toInt()

        try {
            donebtn.layoutParams.width = buttonwidth
            donebtn.layoutParams.height = buttonwidth
            bgbtn.layoutParams.width = buttonwidth
            bgbtn.layoutParams.height = buttonwidth
            opacitybtn.layoutParams.width = buttonwidth
            opacitybtn.layoutParams.height = buttonwidth
            bikebtn.layoutParams.width = buttonwidth
            bikebtn.layoutParams.height = buttonwidth
            overlaybtn.layoutParams.width = buttonwidth
            overlaybtn.layoutParams.height = buttonwidth


            // The initial check and mode are set before the radio listener is attached below, so
            // RadioCheckListener does not run for this starting state.
            radiobike.isChecked = true
            selectedMode = 2

            layerflip.setImageResource(R.drawable.layerganesh)
            // With the bike mode chosen, touches on the frame go to photo2Handler.
            bgframe.setOnTouchListener(photo2Handler)


            radio.setOnCheckedChangeListener(RadioCheckListener(this))


            // SecondScreenClickListener tells the six buttons apart by the indexes 0 to 5 passed
            // here.
            layerflip.setOnClickListener(SecondScreenClickListener(0, this))
            bikebtn.setOnClickListener(SecondScreenClickListener(1, this))
            bgbtn.setOnClickListener(SecondScreenClickListener(2, this))
            donebtn.setOnClickListener(SecondScreenClickListener(3, this))
            opacitybtn.setOnClickListener(SecondScreenClickListener(4, this))
            overlaybtn.setOnClickListener(SecondScreenClickListener(5, this))


            AppConstant.overlayShown = false


            overlayLayout.visibility = View.GONE

            overlayRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            overlayRecyclerview.adapter = OverlayAdapter(this, overlayListener)

            // The overlay bar spans 0 to 100 and starts at 50. The overlay's starting alpha is set
            // directly here, not taken from the bar.
            opacityseekbar.max = 100
            opacityseekbar.progress = 50
            overlay.alpha = 0.33333334f
            opacityseekbar.setOnSeekBarChangeListener(OpacitySeekListener(this))

            // The photo bar and the other image bar stop at 90 and start at 70. The views they
            // drive start at alpha 0.80, set directly.
            photoopacityseekbar.max = 90
            photoopacityseekbar.progress = 70
            photo1.alpha = 0.80f
            photo1copy.alpha = 0.80f
            photoopacityseekbar.setOnSeekBarChangeListener(PhotoOpacitySeekListener(this))

            ganeshopacityseekbar.max = 90
            ganeshopacityseekbar.progress = 70
            photo2.alpha = 0.80f
            ganeshopacityseekbar.setOnSeekBarChangeListener(GaneshOpacitySeekListener(this))


            photo1.setImageBitmap(AppConstant.photoBitmap)
            photo1copy.setImageBitmap(AppConstant.photoBitmap)

            // Scales the resource so its width equals the screen width. For example, a 1200x900
            // image on a 720 px screen gives incr 1.6667 and about 720x540, with the height shrunk
            // by the same factor.
            val bmp_pic = BitmapFactory.decodeResource(resources, AppConstant.bikeResId)

            val incr = bmp_pic.width / (AppConstant.screenWidth * 1.0f)

            val bmpsrc = Bitmap.createScaledBitmap(
                bmp_pic, (bmp_pic.width / incr).toInt(),
                (bmp_pic.height / incr).toInt(), true
            )

            photo2.setImageBitmap(bmpsrc)


            photo1.imageMatrix = photo1Handler.matrix
            photo1copy.imageMatrix = photo1Handler.matrix
            photo2.imageMatrix = photo2Handler.matrix





            adView.loadAd(AdRequest.Builder().build())

            // PhotoSelActivity names the source of the photo; a re-created screen has it already.
            if (savedInstanceState == null) {
                // Any exception earlier in this try skips this launch. A source other than camera
                // or gallery, or none, opens no picker and shows the current photoBitmap.
                if (intent.getStringExtra("source") == "camera") {
                    // The camera writes straight to the temp file, which the crop then reads.
                    val file = File(AppConstant.prefs!!.getString("tempfilepath", ""))
                    val uri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), file)
                    val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // The write grant flag lets the camera app write to the FileProvider uri.
                    startActivityForResult(camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), cameraRequestCode)
                } else if (intent.getStringExtra("source") == "gallery") {
                    // The chosen uri comes back in data and is copied to the temp file in
                    // onActivityResult.
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galleryRequestCode)
                }
            }



        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - onCreate", e.localizedMessage)
        }


    }

    /**
     * Declares no members. It only types overlayListener, which OverlayAdapter receives.
     */
    interface OverlayListener {}

    /**
     * Declares no members. It only types touchCallback, which both photo handlers receive.
     */
    interface TouchCallback {}




    public override fun onResume() {
        super.onResume()
        try{
            // Set on every resume, so the screen returns to landscape after coming back from the
            // camera, crop or other screens.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - onResume", e.localizedMessage)
        }

    }

}

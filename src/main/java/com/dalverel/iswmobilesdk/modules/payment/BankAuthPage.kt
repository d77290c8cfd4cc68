/*
 * Shows a payment QR code, lets the user save it as a PNG in the public Downloads folder, and lets
 * them confirm the payment by forcing a poll. State arrives through updateState, which stores it
 * and renders it only once the base fragment reports it is initialized. onViewCreated binds the
 * views and then replays the stored state. The QR bitmap is built from the first QR value and kept
 * in qrBitmap, which both the renderer and the save path read. Saving passes through a storage
 * permission check, either at once or through the permission result callback.
 */
package com.dalverel.iswmobilesdk.modules.payment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.payment.state.QrCodeState
import app.payment.state.Resource
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.screens.PaymentBaseFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

internal class BankAuthPage : PaymentBaseFragment() {

    companion object {
        /**
         * Request code passed to requestPermissions in onSaveClick and matched in
         * onRequestPermissionsResult to tell this request apart from others.
         */
        private const val REQUEST_QR_WRITE_PERMISSION = 119
    }

    /**
     * Set by updateState and read by onViewCreated, so updateState must have run at least once
     * before the view is created or the lateinit read throws.
     */
    private lateinit var state: QrCodeState

    private lateinit var confirmButton: CardView
    private lateinit var qrCodeImage: ImageView
    private lateinit var saveBtn: CardView
    private lateinit var loader: ProgressBar

    /**
     * Null until the first QR value is rendered; while it is null, tapping save does nothing and
     * updateState will still build the image.
     */
    private var qrBitmap: Bitmap? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton = view.findViewById(R.id.btnConfirmPayment)
        qrCodeImage = view.findViewById(R.id.qrCodeImage)
        saveBtn = view.findViewById(R.id.btnSave)
        loader = view.findViewById(R.id.loader)

        saveBtn.setOnClickListener { v -> onSaveClick(this, v) }

        confirmButton.setOnClickListener(this)

        // Applies the state stored before the views existed, now that the view references are
        // bound.
        updateState(this.state)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_QR_WRITE_PERMISSION) {
            // Only one permission is requested, so only the first result counts; an empty array,
            // as from a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.saveQrImage()
            } else {
                this.toast("You need to grant access to external storage to save qr image.")
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // Passes true here, whereas updateState passes false when it starts polling on its
            // own.
            confirmButton -> forceExecutePollAction(true)
        }
    }

    /**
     * Does nothing when there is no bitmap yet or the fragment has no activity. With the write
     * permission held it saves at once; otherwise it asks for it, and saving resumes in
     * onRequestPermissionsResult only if the permission is granted.
     */
    private fun onSaveClick(fragment: BankAuthPage, v: View) {
        if (fragment.qrBitmap != null) {
            val ctx = fragment.activity
            if (ctx != null) {
                val permission: Int =
                        ContextCompat.checkSelfPermission(
                                ctx.applicationContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            REQUEST_QR_WRITE_PERMISSION
                    )
                } else {
                    fragment.saveQrImage()
                }
            }
        }
    }

    private fun saveQrImage() {
        val context = requireContext()
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // Prefers the label resource; a label given as a plain string (labelRes 0) is used as is,
        // and any lookup failure leaves an empty name.
        val applicationName: String =
                try {
                    if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
                    else context.getString(stringId)
                } catch (e: Exception) {
                    ""
                }

        // For a label "My Shop" and reference ABC12 this builds My_Shop_QR_IMAGE_ABC12, which is
        // lowercased below and written as my_shop_qr_image_abc12.png. An existing file of that
        // name is overwritten, since FileOutputStream truncates it.
        val picName =
                applicationName.replace(" ", "_") +
                        "_QR_IMAGE_" +
                        pollInfo.reference
        val bitmap = qrBitmap!!
        val fileName = picName.lowercase(Locale.ROOT)

        // write the bitmap as a png into the public downloads folder
        var url: String? = null
        try {
            val permission: Int =
                    ContextCompat.checkSelfPermission(
                            context.applicationContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            // The permission is checked again because this method is also reached from the
            // permission callback; without the permission, url stays null and the failure message
            // is shown.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(downloads.path + File.separator + fileName + ".png")
                val stream = FileOutputStream(file)
                // The finally block closes the stream even when compress or flush throws; an
                // IOException is then caught below.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                } finally {
                    stream.close()
                }
                // Set only after the PNG has been written, so a null url means nothing was saved.
                url = file.name
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val message = if (url == null) "Unable to save image" else "Picture saved as: $url in Downloads folder."
        this.toast(message)
    }

    fun updateState(state: QrCodeState) {
        this.state = state
        // Before the views exist only the state is stored; onViewCreated renders it later.
        if (!isInitialized) {
            return
        }

        // handle qrcode payment state
        val qrCode = state.qrCode
        when {
            qrCode is Resource.Value -> {
                // The bitmap is built once per page, so later QR values keep the first image. It
                // is skipped when the fragment has no activity, which leaves qrBitmap null for a
                // later call.
                if (qrBitmap == null) {
                    val qrData = qrCode.value

                    val ctx = activity
                    if (ctx != null) {
                        val qrCodeBitmap = qrData.getQrCodeImage(ctx, 175)
                        qrBitmap = qrCodeBitmap
                        qrCodeImage.setImageBitmap(qrCodeBitmap)

                        // this.state is the state just stored above, so polling starts
                        // automatically only when it is not already running.
                        if (!this.state.polling) {
                            forceExecutePollAction(false)
                        }
                    }
                }
            }
        }

        // handle poll result
        val pollMessage = state.pollMessage
        if (pollMessage is Resource.Value) {
            title("Hello, ${pollInfo.customerName}", pollMessage.value)
        }

        // INVISIBLE rather than GONE keeps the loader's space in the layout, so the other views do
        // not shift.
        loader.visibility = if (state.polling) View.VISIBLE else View.INVISIBLE
    }
}

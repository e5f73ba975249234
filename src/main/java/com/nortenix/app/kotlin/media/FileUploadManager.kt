/*
 * Uploads one file as a multipart request and reports the upload as a stream of UploadFileResponse
 * items. uploadFile builds the text form fields with getPartMap. It wraps the file in a counting
 * body that sends progress items through the same emitter, then runs the call synchronously inside
 * the Flowable's subscribe. A successful reply gets download addresses and is marked finished.
 * Every caught failure, including a null path, an HTTP error or a zero status, becomes one final
 * item with uploadSuccessful false rather than an onError, so a subscriber reads the last item
 * before completion to learn the outcome.
 */
package com.nortenix.app.kotlin.media

import com.nortenix.app.common.webservice.FileWebService
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

/**
 * File Upload Manager
 * [uploadFile] takes a file path and returns a Flowable emitting [UploadFileResponse]s which provides info on the file upload progress
 */
object FileUploadManager {
    val TAG = FileUploadManager::class.java.simpleName

    /**
     * The listener below turns byte counts into progress items on the caller's emitter, so these
     * items interleave with the upload while call.execute() is sending.
     */
    private fun createCountingRequestBody(
        file: File,
        mimeType : String,
        emitter: FlowableEmitter<UploadFileResponse>
    ): RequestBody {

        //wrap the request body so we can count bytes written for progress
        val requestBody = RequestBody.create(mimeType.toMediaTypeOrNull(), file) //the original request body

        //receives the bytes written so far and the total length
        val listener = CountingRequestBody.Listener { bytesWritten, contentLength ->
            val progress = (1.0 * bytesWritten / contentLength) * 100

            // Progress is a percentage: 512 of 2048 bytes gives 0.25 × 100 = 25.0. The 1.0 factor
            // forces Double division so partial progress is not truncated to 0.
            emitter.onNext(UploadFileResponse(uploadProgress = progress))
        }
        return CountingRequestBody(requestBody, listener)
    }

    /**
     * Packs the four text fields the upload endpoint receives alongside the file; each value
     * becomes its own form-data part through getRequestBody.
     */
    private fun getPartMap(
        sourceID: String,
        destinationID: String,
        destinationType: String,
        profileNumber: String
    ): HashMap<String, RequestBody> {
        val partMap = HashMap<String, RequestBody>()
        partMap["sourceId"] = getRequestBody(sourceID)
        partMap["destinationId"] = getRequestBody(destinationID)
        partMap["destinationType"] = getRequestBody(destinationType)
        // isProfile carries the string "1" or "0" built in uploadFile.
        partMap["isProfile"] = getRequestBody(profileNumber)

        return partMap
    }

    private fun getRequestBody(value: String): RequestBody {
        // Every entry of the part map is labeled with the multipart form media type rather than a
        // text type.
        return RequestBody.create(MultipartBody.FORM, value)
    }

    private fun getUploadService(): FileWebService {
        return ServiceGenerator.createServiceForUpload(FileWebService::class.java)
    }

    /**
     * Uploads the file, emitting its progress followed by the final [UploadFileResponse]
     */
    fun uploadFile(
        filePath: String?,
        sourceID: String,
        destinationID: String,
        isGroup: Boolean,
        isProfile: Boolean,
        mimeType: String,
    ): Flowable<UploadFileResponse> {
        // All work happens inside subscribe, so the upload starts only when something subscribes,
        // on the subscriber's thread, and each new subscription uploads again. LATEST backpressure
        // keeps only the newest undelivered item when the consumer lags, so some progress values
        // may be skipped but the final item is still delivered.
        return Flowable.create(object: FlowableOnSubscribe<UploadFileResponse>{
            override fun subscribe(emitter: FlowableEmitter<UploadFileResponse>) {
                try {
                    // A null path is reported like any other failure: the exception lands in the
                    // catch below and becomes an unsuccessful item.
                    if (filePath == null) {
                        throw RuntimeException("Error: file path is null")
                    }

                    val file = File(filePath)

                    val destinationType = if (isGroup) "GROUP" else "USER"
                    val profileNumber = if (isProfile) 1 else 0 // 1 = profile picture, 0 = otherwise

                    // The source ID is reduced by ChatHelper.getJidLocalPart before sending, while
                    // destinationID goes as given.
                    val partMap: HashMap<String, RequestBody> =
                        getPartMap(ChatHelper.getJidLocalPart(sourceID), destinationID, destinationType, profileNumber.toString())

                    // Integer division of the byte length: a 5000-byte file gives 5000 / 1024 = 4
                    // KB. The value is only logged and does not affect the request.
                    val fileSizeInKB: String = (file.length() / 1024).toString()

                    val fileSize = Integer.parseInt(fileSizeInKB)

                    Timber.tag(TAG).v("fileSize: %s", fileSize)

                    // The body captures this subscription's emitter, so progress from this upload
                    // goes only to this subscriber.
                    val body: RequestBody = createCountingRequestBody(file, mimeType, emitter)

                    // The file is sent under the form field name "multiPartServlet", with its own
                    // name as the part's filename.
                    val fileBody =
                        MultipartBody.Part.createFormData("multiPartServlet", file.name, body)

                    // The stored access token goes with the request; when none is stored, orEmpty
                    // still lets the call go out.
                    val call = getUploadService()
                        .uploadFile(
                            CommonSharedPrefUtils.userAccessToken?.accessToken.orEmpty(),
                            partMap,
                            fileBody
                        )

                    // execute() blocks this thread until the reply arrives; the progress listener
                    // fires during this call.
                    val response = call.execute()

                    if (response.isSuccessful) {
                        val responseBody: UploadFileResponse? = response.body()
                        if (responseBody != null) {
                            // Any status other than 0 counts as success, including a missing
                            // status, because null != 0 is true in Kotlin. Status 0 becomes an
                            // error carrying the server's message.
                            if (responseBody.status != 0) {
                                responseBody.thumbnail?.let {
                                    if(it.image != null) {
                                        // A returned thumbnail image name is replaced by a
                                        // download address passed through ServiceGenerator.host; a
                                        // null image is left as it is.
                                        responseBody.thumbnail?.image = ServiceGenerator.host("https://attachment.fileshare.example:8443/fileUploader/download/${it.image!!}")
                                    }
                                }
                                // The file url is rewritten the same way.
                                responseBody.url = ServiceGenerator.host("https://attachment.fileshare.example:8443/fileUploader/download/${responseBody.url}")

                                //now the upload has finished
                                responseBody.uploadSuccessful = true
                                // Progress is set to 100 so the final item reads complete even if
                                // the last progress item was skipped or stopped short of 100.
                                responseBody.uploadProgress = 100.0

                                emitter.onNext(responseBody)
                            } else {
                                throw RuntimeException("API returned error: ${responseBody.message}")
                            }
                        } else {
                            // A successful HTTP code with no parsed body is treated as a failure,
                            // and the raw response goes into the message.
                            throw RuntimeException("Unexpected response from server: ${response.raw()}")
                        }
                    } else {
                        // Codes outside the successful range fail with just the numeric HTTP code.
                        throw RuntimeException("HTTP Error: ${response.code()}")
                    }
                } catch (exception: Exception) {
                    // Each caught exception, from the null check to the network call, becomes one
                    // final item whose errorMessage is the exception's message.
                    exception.printStackTrace()
                    //now the upload has finished
                    emitter.onNext(UploadFileResponse(
                        uploadSuccessful = false,
                        errorMessage = exception.message
                    ))
                } finally {
                    // onComplete follows either the success item or the failure item.
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.LATEST)
    }

}

/*
 * Declares one multipart file upload that carries its own Authorization header and reads the reply
 * as UploadFileResponse instead of ApiResponse.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.media.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import java.util.HashMap

interface FileWebService {

  /**
   * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
   * the base URL.
   */
  @Multipart
  @POST("/fileUploader/UploadServlet")
  fun uploadFile(
    @Header("Authorization") authorization: String,
    @PartMap data: HashMap<String, RequestBody>,
    @Part filePart: MultipartBody.Part
  ): Call<UploadFileResponse>
}

/*
 * Result of a scan handed back by the scanner activity: a Response status plus, depending on the
 * path, a NADRA reply, an identification reply, WSQ images or PNG images. Each constructor fills
 * the status and at most one payload, and the others stay null until set. It moves as a Parcelable
 * whose read and write orders match, and the status's numeric code also serves as the activity
 * result code.
 */
package com.zenvonix.faceoff.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Png;
import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Wsq;
import com.zenvonix.faceoff.fingerprint.NadraHelpers.NadraMiddlewareReponse;
import com.zenvonix.faceoff.fingerprint.models.IdentificationResponse;

import java.util.ArrayList;
import java.util.List;

public class FingerprintResponse implements Parcelable {

    private Response response;
    private NadraMiddlewareReponse nadraMiddlewareReponse;
    private IdentificationResponse identificationResponse;
    private List<Wsq> wsqList;
    private List<Png> pngList;

    public FingerprintResponse(Parcel in) {
        // The enum is written with writeSerializable, and Java enum serialization carries only the
        // constant's name, so a message changed by setResponseMessageForError does not travel with
        // it.
        response = (Response) in.readSerializable();
        nadraMiddlewareReponse = in.readParcelable(NadraMiddlewareReponse.class.getClassLoader());
        identificationResponse = in.readParcelable(IdentificationResponse.class.getClassLoader());
        // The lists are created here, so after unparceling they are never null, even when only the
        // status was set.
        wsqList = new ArrayList<Wsq>();
        in.readList(wsqList, Wsq.class.getClassLoader());
        pngList = new ArrayList<>();
        in.readList(pngList, Png.class.getClassLoader());
    }

    /**
     * Raw Creator whose createFromParcel and newArray forward to the typed a overloads.
     */
    public static final Creator<FingerprintResponse> CREATOR = new Creator() {
        public FingerprintResponse a(Parcel in) {
            return new FingerprintResponse(in);
        }

        public FingerprintResponse[] a(int size) {
            return new FingerprintResponse[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return a(in);
        }

        @Override
        public Object[] newArray(int size) {
            return a(size);
        }
    };

    /**
     * Status-only result; every payload stays null.
     */
    public FingerprintResponse(Response response) {
        this.response = response;
    }

    public FingerprintResponse(Response response, NadraMiddlewareReponse nadraMiddlewareReponse) {
        this.response = response;
        this.nadraMiddlewareReponse = nadraMiddlewareReponse;
    }

    public FingerprintResponse(Response response, IdentificationResponse identificationResponse) {
        this.response = response;
        this.identificationResponse = identificationResponse;
    }

    /**
     * Used for exports; the PNG list is added afterwards with setPngList when one is wanted.
     */
    public FingerprintResponse(Response response, List<Wsq> wsqList) {
        this.response = response;
        this.wsqList = wsqList;
    }

    public Response getResponse() {
        return response;
    }

    public NadraMiddlewareReponse getNadraMiddlewareReponse() {
        return nadraMiddlewareReponse;
    }

    public IdentificationResponse getIdentificationResponse() {
        return identificationResponse;
    }

    public List<Wsq> getWsqList() {
        return wsqList;
    }

    public List<Png> getPngList() {
        return pngList;
    }

    public void setPngList(List<Png> pngList) {
        this.pngList = pngList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(response);
        parcel.writeParcelable(nadraMiddlewareReponse, i);
        parcel.writeParcelable(identificationResponse, i);
        // writeList accepts a null list, and reading then leaves the freshly created list empty.
        parcel.writeList(wsqList);
        parcel.writeList(pngList);
    }

    /**
     * Codes run from 111 to 134 and become the activity's result code; for example, a cancelled
     * scan finishes with result 115.
     */
    public enum Response {

        SUCCESS_NADRA(111, "Successfully received NADRA response"),
        SUCCESS_ENROLLMENT(112, "Successfully received ENROLLMENT response"),
        SUCCESS_IDENTIFICATION(113, "Successfully received IDENTIFICATION response"),
        SUCCESS_WSQ_EXPORT(114, "Successfully exported WSQ files"),
        CANCELLATION(115, "Cancelled"),
        SCANNING_FAILURE(116, "Failed to scan fingerprints"),
        LIVENESS_FAILURE(117, "Liveness check failed"),
        /**
         * Its message is null until setResponseMessageForError stores the SDK's error text.
         */
        SCANNING_ERROR(118, null),
        LICENSE_FAILED(119, "Faceoff is not licensed"),
        INVALID_CNIC_NUMBER(120, "Invalid CNIC number"),
        EMPTY_NAME(121, "Person name cannot be empty"),
        FINGERPRINTS_READ_FAILURE(122, "Unable to read the fingerprint"),
        REQUEST_CREATION_FAILED(123, "Could not create request for server"),
        NADRA_REQUEST_FAILED(124, "NADRA request failed"),
        ENROLLMENT_REQUEST_FAILED(125, "Enrollment request failed"),
        IDENTIFICATION_REQUEST_FAILED(126, "Identification request failed"),
        EMPTY_SERVER_RESPONSE(127, "Server response is empty"),
        INITIALIZATION_EXCEPTION(128, "Scanner SDK could not initialize"),
        SUCCESS_PNG_EXPORT(129, "Successfully exported PNG files"),
        NO_CAMERA(130, "This device has no camera"),
        NO_AUTO_FOCUS(131, "This device has no auto-focus"),
        NO_FLASH_LIGHT(132, "This device has no flash light"),
        CAMERA_PERMISSION_REQUIRED(133, "Camera permission required"),
        TOKEN_REQUEST_FAILED(134, "Token request failed");

        private int responseCode;
        private String responseMessage;

        Response(int responseCode, String responseMessage) {
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        /**
         * Only SCANNING_ERROR accepts a message: on CANCELLATION, for example, it returns false
         * and changes nothing. The message is stored on the shared enum constant, so it stays for
         * every later SCANNING_ERROR in the process.
         */
        public boolean setResponseMessageForError(String message) {
            if (this == SCANNING_ERROR) this.responseMessage = message;
            else return false;
            return true;
        }

    }

}

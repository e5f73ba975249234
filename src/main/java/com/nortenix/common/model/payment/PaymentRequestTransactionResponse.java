/*
 * Holds one payment-request transaction as a plain data holder, with getters and setters and no
 * logic of its own. Gson annotations map some fields to JSON keys. The four nested static classes
 * describe a ticket booking: a request holds sessions, each session holds tickets, and each ticket
 * holds seats, while a separate response holds the booking identifiers. Everything implements
 * Serializable, so the whole object graph can pass through Java serialization together.
 */
package com.nortenix.common.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a boxed type or a reference, so any field the JSON or the caller never sets stays
 * null rather than taking a zero default.
 */
public class PaymentRequestTransactionResponse implements Serializable {

    @Expose
    @SerializedName("transactionAmount")
    private Double transactionAmount;

    /**
     * Stored apart from transactionAmount. Neither this class nor its accessors add the two
     * together.
     */
    @Expose @SerializedName("convenienceCharges")
    private Double convenienceCharges;

    @Expose @SerializedName("destinationName")
    private String destinationName;

    @Expose @SerializedName("destinationAccountNumber")
    private String destinationAccountNumber;

    /**
     * The JSON key here is "isPrimary", not the field name. Renaming the Java field leaves the
     * wire format unchanged, but editing the annotation changes which JSON key fills this field.
     */
    @Expose @SerializedName("isPrimary")
    private String walletAccountNumber;

    @Expose @SerializedName("bank")
    private String bank;

    @Expose @SerializedName("paymentRequestId")
    private String paymentRequestId;

    @Expose @SerializedName("transactionId")
    private String transactionId;

    private String destinationId;

    /**
     * A Long kept as the raw number. No unit or time zone is applied anywhere in this class, and
     * toString prints the bare value.
     */
    private Long paymentDate;

    @Expose @SerializedName("accountId")
    private String accountId;

    @Expose @SerializedName("accountAlias")
    private String accountAlias;

    @Expose @SerializedName("giftEnvelopeId")
    private String giftEnvelopeId;

    /**
     * This field and the others down to quickbloxId are unannotated like destinationId, so they
     * are normally filled through setters, not from exposed JSON.
     */
    private String voiceNoteId;

    private String messageText;

    private String senderId;

    private String senderName;

    private String envelopeThemeId;

    private String quickbloxId;

    /**
     * This field links to the booking request that heads the session, ticket and seat tree. It is
     * not annotated, and Java serialization can only write it because the nested classes implement
     * Serializable.
     */
    private CreatePaymentRequestAgainstTicketRequest request;

    /**
     * Booking result paired with the request field above. The class keeps no rule tying the two
     * together, so either one may be null on its own.
     */
    private CreatePaymentRequestAgainstTicketResponse response;

    /**
     * A public no-arg constructor lets Gson and other reflective mappers build an instance. Every
     * field then starts as null.
     */
    public PaymentRequestTransactionResponse() {}

    /**
     * The getter returns the boxed value. Assigning it to a primitive, as in double d =
     * getTransactionAmount(), throws NullPointerException when the field was never set.
     */
    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public Double getConvenienceCharges() {
        return convenienceCharges;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getWalletAccountNumber() {
        return walletAccountNumber;
    }

    public String getBank() {
        return bank;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public Long getPaymentDate() {
        return paymentDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public String getGiftEnvelopeId() {
        return giftEnvelopeId;
    }

    public String getVoiceNoteId() {
        return voiceNoteId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getEnvelopeThemeId() {
        return envelopeThemeId;
    }

    public String getQuickbloxId() {
        return quickbloxId;
    }

    public CreatePaymentRequestAgainstTicketRequest getRequest() {
        return request;
    }

    public CreatePaymentRequestAgainstTicketResponse getResponse() {
        return response;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setConvenienceCharges(Double convenienceCharges) {
        this.convenienceCharges = convenienceCharges;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    /**
     * The setter writes the field that Gson serializes under the "isPrimary" key.
     */
    public void setWalletAccountNumber(String walletAccountNumber) {
        this.walletAccountNumber = walletAccountNumber;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setPaymentRequestId(String paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setPaymentDate(Long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setGiftEnvelopeId(String giftEnvelopeId) {
        this.giftEnvelopeId = giftEnvelopeId;
    }

    public void setVoiceNoteId(String voiceNoteId) {
        this.voiceNoteId = voiceNoteId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setEnvelopeThemeId(String envelopeThemeId) {
        this.envelopeThemeId = envelopeThemeId;
    }

    public void setQuickbloxId(String quickbloxId) {
        this.quickbloxId = quickbloxId;
    }

    /**
     * The setter stores the given reference without copying it, so later changes to that request
     * object show through this holder.
     */
    public void setRequest(CreatePaymentRequestAgainstTicketRequest request) {
        this.request = request;
    }

    public void setResponse(CreatePaymentRequestAgainstTicketResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so unset fields print as null. Nested request
        // and response objects print through their own toString, which in turn expands the
        // sessions, tickets and seats.
        return "PaymentRequestTransactionResponse{" +
                "transactionAmount=" + transactionAmount +
                ", convenienceCharges=" + convenienceCharges +
                ", destinationName='" + destinationName + '\'' +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", walletAccountNumber='" + walletAccountNumber + '\'' +
                ", bank='" + bank + '\'' +
                ", paymentRequestId='" + paymentRequestId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", paymentDate=" + paymentDate +
                ", destinationId='" + destinationId + '\'' +
                ", messageText='" + messageText + '\'' +
                ", voiceNoteId='" + voiceNoteId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", envelopeThemeId='" + envelopeThemeId + '\'' +
                ", quickbloxId='" + quickbloxId + '\'' +
                ", request=" + request +
                ", response=" + response +
                '}';
    }

    /**
     * This class is the top of the booking tree, and its sessions list leads to TicketVo and then
     * SeatVo. It must stay Serializable so the outer object's request field can be serialized.
     */
    public static class CreatePaymentRequestAgainstTicketRequest implements Serializable {

        private String cinemaId;

        private String nortenixId;

        private String userSessionId;

        /**
         * totalPrice and totalFees are Integers, while the outer transactionAmount is a Double.
         * Nothing here converts between the two or checks that they agree.
         */
        private Integer totalPrice;

        private Integer totalFees;

        private String cinemaName;

        /**
         * May be null or empty. Nothing here checks it before use. Java serialization also needs
         * the runtime List implementation to be serializable, as ArrayList is.
         */
        private List<SessionVo> sessions;

        public CreatePaymentRequestAgainstTicketRequest() {}

        public String getCinemaId() {
            return cinemaId;
        }

        public String getNortenixId() {
            return nortenixId;
        }

        public String getUserSessionId() {
            return userSessionId;
        }

        public Integer getTotalPrice() {
            return totalPrice;
        }

        public Integer getTotalFees() {
            return totalFees;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public List<SessionVo> getSessions() {
            return sessions;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public void setNortenixId(String nortenixId) {
            this.nortenixId = nortenixId;
        }

        public void setUserSessionId(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        public void setTotalPrice(Integer totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalFees(Integer totalFees) {
            this.totalFees = totalFees;
        }

        public void setCinemaName(String cinemaName) {
            this.cinemaName = cinemaName;
        }

        /**
         * The caller's list is stored by reference, so adding sessions to it afterwards changes
         * this request too.
         */
        public void setSessions(List<SessionVo> sessions) {
            this.sessions = sessions;
        }

        @Override
        public String toString() {
            // The sessions list is printed through List.toString, which calls SessionVo.toString
            // on each element.
            return "CreatePaymentRequestAgainstTicketRequest{" +
                    "cinemaId='" + cinemaId + '\'' +
                    ", nortenixId='" + nortenixId + '\'' +
                    ", userSessionId='" + userSessionId + '\'' +
                    ", totalPrice=" + totalPrice +
                    ", totalFees=" + totalFees +
                    ", cinemaName='" + cinemaName + '\'' +
                    ", sessions=" + sessions +
                    '}';
        }
    }

    /**
     * All identifiers are kept as Strings, and no field is parsed or checked for a number format.
     */
    public static class CreatePaymentRequestAgainstTicketResponse implements Serializable {

        private String cinemaId;

        private String vistaBookingNumber;

        private String vistaBookingId;

        private String vistaTransNumber;

        public CreatePaymentRequestAgainstTicketResponse() {}

        public String getCinemaId() {
            return cinemaId;
        }

        public String getVistaBookingNumber() {
            return vistaBookingNumber;
        }

        public String getVistaBookingId() {
            return vistaBookingId;
        }

        public String getVistaTransNumber() {
            return vistaTransNumber;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public void setVistaBookingNumber(String vistaBookingNumber) {
            this.vistaBookingNumber = vistaBookingNumber;
        }

        public void setVistaBookingId(String vistaBookingId) {
            this.vistaBookingId = vistaBookingId;
        }

        public void setVistaTransNumber(String vistaTransNumber) {
            this.vistaTransNumber = vistaTransNumber;
        }

        @Override
        public String toString() {
            return "CreatePaymentRequestAgainstTicketResponse{" +
                    "cinemaId='" + cinemaId + '\'' +
                    ", vistaBookingNumber='" + vistaBookingNumber + '\'' +
                    ", vistaBookingId='" + vistaBookingId + '\'' +
                    ", vistaTransNumber='" + vistaTransNumber + '\'' +
                    '}';
        }
    }

    public static class TicketVo implements Serializable {

        /**
         * ticketId and ticketPrice are Integers, so both can be null. The price is not summed into
         * the request's totalPrice anywhere in this class.
         */
        private Integer ticketId;

        private Integer ticketPrice;

        /**
         * These are the seats covered by this ticket. The list is stored and returned by
         * reference, with no copy.
         */
        private List<SeatVo> seats;

        public TicketVo() {}

        public List<SeatVo> getSeats() {
            return seats;
        }

        public Integer getTicketId() {
            return ticketId;
        }

        public Integer getTicketPrice() {
            return ticketPrice;
        }

        public void setSeats(List<SeatVo> seats) {
            this.seats = seats;
        }

        public void setTicketId(Integer ticketId) {
            this.ticketId = ticketId;
        }

        public void setTicketPrice(Integer ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        @Override
        public String toString() {
            // Seats print through SeatVo.toString, so each entry appears as
            // Seat{seatNumber='...'}.
            return "TicketVo{" +
                    "ticketId=" + ticketId +
                    ", ticketPrice=" + ticketPrice +
                    ", seats=" + seats +
                    '}';
        }
    }

    /**
     * Holds one screening inside a request. It carries the list of tickets bought for that
     * screening.
     */
    public static class SessionVo implements Serializable {

        private Integer id;

        private String filmTitle;

        /**
         * startTime is a raw Long, like paymentDate in the outer class. No conversion is done, and
         * it may be null.
         */
        private Long startTime;

        /**
         * May be null. A session with no tickets prints as tickets=null or tickets=[] depending on
         * whether a list was set.
         */
        private List<TicketVo> tickets;

        public SessionVo() {}

        public String getFilmTitle() {
            return filmTitle;
        }

        public Integer getId() {
            return id;
        }

        public Long getStartTime() {
            return startTime;
        }

        public List<TicketVo> getTickets() {
            return tickets;
        }

        public void setFilmTitle(String filmTitle) {
            this.filmTitle = filmTitle;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setTickets(List<TicketVo> tickets) {
            this.tickets = tickets;
        }

        @Override
        public String toString() {
            return "SessionVo{" +
                    "id=" + id +
                    ", filmTitle='" + filmTitle + '\'' +
                    ", startTime=" + startTime +
                    ", tickets=" + tickets +
                    '}';
        }
    }

    /**
     * This is the leaf of the booking tree and holds only a seat label as text.
     */
    public static class SeatVo implements Serializable {

        private String seatNumber;

        public SeatVo() {}

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        @Override
        public String toString() {
            // The label printed is "Seat", not the class name SeatVo, so logs show Seat{...}
            // entries inside each ticket's seats list.
            return "Seat{" +
                    "seatNumber='" + seatNumber + '\'' +
                    '}';
        }
    }
}

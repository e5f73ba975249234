/*
 * Models one transaction as a JSON-mapped data object and serves as the base of several nested
 * ticket types. The top-level fields annotated with @Expose have fixed JSON keys, while the
 * remaining fields carry no annotation. The nested types form a tree: a TicketRequest holds
 * SessionVo items, each SessionVo holds TicketVo items and each TicketVo holds SeatVo items, while
 * a TicketResponse stands alone. The outer object points to one TicketRequest and one
 * TicketResponse, and every nested type inherits all outer fields because it extends this class.
 */
package com.nortenix.app.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nortenix.app.payment.transaction.model.Transaction;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers the nested types too, since they extend this class; every field is a String,
 * a primitive, a boxed number, a List or another subclass of this class, so Java serialization of
 * the whole tree works as long as each List instance is itself serializable.
 */
public class TransactionResponse implements Serializable {

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("destination")
    private String destination;

    @Expose
    @SerializedName("sourceName")
    private String sourceName;

    @Expose
    @SerializedName("destinationName")
    private String destinationName;

    /**
     * A missing amount key leaves 0.0, and a fractional JSON number such as 10.5 maps as is;
     * payerCharges and payeeCharges behave the same way.
     */
    @Expose
    @SerializedName("amount")
    private double amount;

    /**
     * The long time fields here and below default to 0 when their key is absent, so a stored 0
     * cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("creationTime")
    private long creationTime;

    @Expose
    @SerializedName("modifiedTime")
    private long modifiedTime;

    @Expose
    @SerializedName("payerCharges")
    private double payerCharges;

    @Expose
    @SerializedName("payeeCharges")
    private double payeeCharges;

    @Expose
    @SerializedName("tags")
    private String tags;

    @Expose
    @SerializedName("userTag")
    private String userTag;

    @Expose
    @SerializedName("invoiceNumber")
    private String invoiceNumber;

    @Expose
    @SerializedName("dueDate")
    private long dueDate;

    @Expose
    @SerializedName("paidDate")
    private long paidDate;

    @Expose
    @SerializedName("referenceNumber")
    private String referenceNumber;

    private String sourcePicUrl;

    private String destinationPicUrl;

    /**
     * Primitive, so it reads false until setInBound runs or a plain Gson fills it; the accessors
     * are isInBound and setInBound.
     */
    private boolean isInBound;
    private String destinationAccountNumber;
    private String destinationBankId;
    private String type;
    private String sourceAccountNumber;
    /**
     * request and response link this object to nested subclasses; requestString and reponseString
     * are independent fields, and nothing in this class keeps them in step with those objects.
     */
    private TicketRequest request;
    private TicketResponse response;
    private String requestString;
    private String reponseString;

    public double getAmount() {
        return amount;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public Transaction getTransactionVO() {
        return new Transaction();
    }


    public String getDestination() {
        return destination;
    }


    public long getDueDate() {
        return dueDate;
    }


    public String getInvoiceNumber() {
        return invoiceNumber;
    }


    public long getModifiedTime() {
        return modifiedTime;
    }


    public long getPaidDate() {
        return paidDate;
    }


    public double getPayeeCharges() {
        return payeeCharges;
    }


    public double getPayerCharges() {
        return payerCharges;
    }


    public String getReferenceNumber() {
        return referenceNumber;
    }


    public String getSource() {
        return source;
    }


    public String getTags() {
        return tags;
    }


    public String getTransactionId() {
        return transactionId;
    }


    public String getUserTag() {
        return userTag;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }


    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }


    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }


    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }


    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }


    public void setPaidDate(long paidDate) {
        this.paidDate = paidDate;
    }


    public void setPayeeCharges(double payeeCharges) {
        this.payeeCharges = payeeCharges;
    }


    public void setPayerCharges(double payerCharges) {
        this.payerCharges = payerCharges;
    }


    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setTags(String tags) {
        this.tags = tags;
    }


    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }


    public String getSourcePicUrl() {
        return sourcePicUrl;
    }


    public String getDestinationPicUrl() {
        return destinationPicUrl;
    }


    public boolean isInBound() {
        return isInBound;
    }


    public void setSourcePicUrl(String sourcePicUrl) {
        this.sourcePicUrl = sourcePicUrl;
    }


    public void setDestinationPicUrl(String destinationPicUrl) {
        this.destinationPicUrl = destinationPicUrl;
    }


    public void setInBound(boolean inBound) {
        isInBound = inBound;
    }


    public String getSourceName() {
        return sourceName;
    }


    public String getDestinationName() {
        return destinationName;
    }


    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }


    /**
     * Builds a one-line dump of every outer field, quoting String values and printing null ones as
     * null. request and response are expanded by their own overrides, which list only the fields
     * their classes declare, so the dump does not recurse back into the outer fields of those
     * objects.
     */
    @Override
    public String toString() {
        return "TransactionResponse{" +
                "transactionId='" + transactionId + '\'' +
                ", source='" + source + '\'' +
                ", destination='" + destination + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", destinationName='" + destinationName + '\'' +
                ", amount=" + amount +
                ", creationTime=" + creationTime +
                ", modifiedTime=" + modifiedTime +
                ", payerCharges=" + payerCharges +
                ", payeeCharges=" + payeeCharges +
                ", tags='" + tags + '\'' +
                ", userTag='" + userTag + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", dueDate=" + dueDate +
                ", paidDate=" + paidDate +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", sourcePicUrl='" + sourcePicUrl + '\'' +
                ", destinationPicUrl='" + destinationPicUrl + '\'' +
                ", isInBound=" + isInBound +
                ", destinationAccountNumber='" + destinationAccountNumber + '\'' +
                ", destinationBankId='" + destinationBankId + '\'' +
                ", type='" + type + '\'' +
                ", sourceAccountNumber='" + sourceAccountNumber + '\'' +
                ", request=" + request +
                ", response=" + response +
                ", requestString='" + requestString + '\'' +
                ", reponseString='" + reponseString + '\'' +
                '}';
    }


    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }


    public String getDestinationBankId() {
        return destinationBankId;
    }


    public String getType() {
        return type;
    }


    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }


    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }


    public void setDestinationBankId(String destinationBankId) {
        this.destinationBankId = destinationBankId;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }


    public TicketRequest getRequest() {
        return request;
    }


    public TicketResponse getResponse() {
        return response;
    }


    public void setRequest(TicketRequest request) {
        this.request = request;
    }


    public void setResponse(TicketResponse response) {
        this.response = response;
    }


    public String getRequestString() {
        return requestString;
    }


    public String getReponseString() {
        return reponseString;
    }


    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }


    public void setReponseString(String reponseString) {
        this.reponseString = reponseString;
    }

    public static class TicketRequest extends TransactionResponse implements Serializable {
        private String cinemaId;
        private String nortenixId;
        private String userSessionId;
        /**
         * totalPrice and totalFees are Strings, unlike the double amount in the parent and the
         * Integer ticketPrice in TicketVo, so any sum over them needs parsing first.
         */
        private String totalPrice;
        private String totalFees;
        private String cinemaName;
        private List<SessionVo> sessions;

        /**
         * Gson calls a no-argument constructor when one exists; this one sets nothing, so every
         * field starts null or at its primitive default.
         */
        public TicketRequest() {
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public String getNortenixId() {
            return nortenixId;
        }

        public void setNortenixId(String nortenixId) {
            this.nortenixId = nortenixId;
        }

        public String getUserSessionId() {
            return userSessionId;
        }

        public void setUserSessionId(String userSessionId) {
            this.userSessionId = userSessionId;
        }

        public List<SessionVo> getSessions() {
            return sessions;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getSessions and toString.
         */
        public void setSessions(List<SessionVo> sessions) {
            this.sessions = sessions;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalFees() {
            return totalFees;
        }

        public void setTotalFees(String totalFees) {
            this.totalFees = totalFees;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public void setCinemaName(String cinemaName) {
            this.cinemaName = cinemaName;
        }


        /**
         * Prints only the seven fields declared here, leaving out inherited values such as
         * transactionId or amount; sessions expands each SessionVo in list order.
         */
        @Override
        public String toString() {
            return "TicketRequest{" +
                    "cinemaId='" + cinemaId + '\'' +
                    ", nortenixId='" + nortenixId + '\'' +
                    ", userSessionId='" + userSessionId + '\'' +
                    ", totalPrice='" + totalPrice + '\'' +
                    ", totalFees='" + totalFees + '\'' +
                    ", cinemaName='" + cinemaName + '\'' +
                    ", sessions=" + sessions +
                    '}';
        }
    }

    /**
     * One screening within a request, holding its tickets; as with the other nested types, the
     * inherited outer fields are present but none of its own methods touch them.
     */
    public static class SessionVo extends TransactionResponse implements Serializable {
        /**
         * id and startTime are boxed, so they can hold null, which is what the no-argument
         * constructor leaves in them.
         */
        private Integer id;
        private String filmTitle;
        private Long startTime;
        private List<TicketVo> tickets;

        public SessionVo() {
        }

        /**
         * Fills id, filmTitle and startTime but leaves tickets null, so toString shows
         * tickets=null until setTickets is called.
         */
        public SessionVo(Integer id, String filmTitle, Long startTime) {
            this.id = id;
            this.filmTitle = filmTitle;
            this.startTime = startTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFilmTitle() {
            return filmTitle;
        }

        public void setFilmTitle(String filmTitle) {
            this.filmTitle = filmTitle;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public List<TicketVo> getTickets() {
            return tickets;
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
     * One ticket with its price and seats, the level between SessionVo and SeatVo in the request
     * tree.
     */
    public static class TicketVo extends TransactionResponse implements Serializable {
        private Integer ticketId;
        /**
         * ticketPrice is an Integer, so it holds whole numbers only, while the outer amount is a
         * double.
         */
        private Integer ticketPrice;
        private List<SeatVo> seats;

        public TicketVo() {
        }

        public TicketVo(Integer ticketId, Integer ticketPrice) {
            this.ticketId = ticketId;
            this.ticketPrice = ticketPrice;
        }

        /**
         * Sets only the price: new TicketVo(500) prints as TicketVo{ticketId=null,
         * ticketPrice=500, seats=null}.
         */
        public TicketVo(Integer ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public Integer getTicketId() {
            return ticketId;
        }

        public void setTicketId(Integer ticketId) {
            this.ticketId = ticketId;
        }

        public Integer getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(Integer ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public List<SeatVo> getSeats() {
            return seats;
        }

        public void setSeats(List<SeatVo> seats) {
            this.seats = seats;
        }


        @Override
        public String toString() {
            return "TicketVo{" +
                    "ticketId=" + ticketId +
                    ", ticketPrice=" + ticketPrice +
                    ", seats=" + seats +
                    '}';
        }

    }

    /**
     * Declares only a one-argument constructor, so new SeatVo() does not compile; Gson, finding no
     * no-argument constructor, creates instances without running any constructor, which here gives
     * the same null and zero defaults because no field has an initializer.
     */
    public static class SeatVo extends TransactionResponse implements Serializable {
        private String seatNumber;

        public SeatVo(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        /**
         * The label is Seat, not SeatVo: new SeatVo("A1") prints Seat{seatNumber='A1'}.
         */
        @Override
        public String toString() {
            return "Seat{" +
                    "seatNumber='" + seatNumber + '\'' +
                    '}';
        }

    }

    /**
     * Result of a booking, reached from the outer response field; it inherits every outer field
     * but declares and prints only the four below.
     */
    public static class TicketResponse extends TransactionResponse implements Serializable {

        /**
         * Separate from TicketRequest.cinemaId; nothing here copies one into the other.
         */
        private String cinemaId;
        private String vistaBookingNumber;
        private String vistaBookingId;
        private String vistaTransNumber;

        public TicketResponse() {
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public String getVistaBookingNumber() {
            return vistaBookingNumber;
        }

        public void setVistaBookingNumber(String vistaBookingNumber) {
            this.vistaBookingNumber = vistaBookingNumber;
        }

        public String getVistaBookingId() {
            return vistaBookingId;
        }

        public void setVistaBookingId(String vistaBookingId) {
            this.vistaBookingId = vistaBookingId;
        }

        public String getVistaTransNumber() {
            return vistaTransNumber;
        }

        public void setVistaTransNumber(String vistaTransNumber) {
            this.vistaTransNumber = vistaTransNumber;
        }

        /**
         * Prints only the four declared fields; an unset String still appears in quotes, so
         * vistaBookingNumber prints as vistaBookingNumber='null' until it is set.
         */
        @Override
        public String toString() {
            return "TicketResponse{" +
                    "cinemaId='" + cinemaId + '\'' +
                    ", vistaBookingNumber='" + vistaBookingNumber + '\'' +
                    ", vistaBookingId='" + vistaBookingId + '\'' +
                    ", vistaTransNumber='" + vistaTransNumber + '\'' +
                    '}';
        }

    }

}

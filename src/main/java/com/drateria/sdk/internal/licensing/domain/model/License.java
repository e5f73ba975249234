/*
 * Immutable base record for a license: descriptive strings, a sub-licensing public key and four
 * long time values, all set once in the constructor. Value equality, hashing and the text form
 * cover all ten fields. FFLicense and SdkLicense extend it, and SdkLicense layers its own fields
 * on this equality and hash. The nested RuntimeEnvironment is a separate two-flag value object
 * built on the same pattern.
 */
package com.drateria.sdk.internal.licensing.domain.model;

public class License {
    public final String type;
    public final String name;
    public final long lastModified;
    public final String companyName;
    public final String contactInfo;
    public final String contactEmail;
    public final String subLicensingPublicKey;
    public final long startDate;
    public final long expirationDate;
    public final long graceEndDate;

    /**
     * No argument is checked, so any String field may be null; equals and hashCode treat null as a
     * value of its own.
     */
    public License(String type, String name, long lastModified, String companyName, String contactInfo, String contactEmail,
            String subLicensingPublicKey, long startDate, long expirationDate, long graceEndDate) {
        this.type = type;
        this.name = name;
        this.lastModified = lastModified;
        this.companyName = companyName;
        this.contactInfo = contactInfo;
        this.contactEmail = contactEmail;
        this.subLicensingPublicKey = subLicensingPublicKey;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.graceEndDate = graceEndDate;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a License and a subclass instance with
        // identical base fields are unequal. This keeps equals symmetric when a subclass adds its
        // own comparison.
        if (o == null || getClass() != o.getClass()) return false;

        License license = (License) o;

        // The cheap primitive comparisons come first. Then the strings get a null-safe test where
        // two nulls match and a null never matches a non-null value.
        if (lastModified != license.lastModified) return false;
        if (startDate != license.startDate) return false;
        if (expirationDate != license.expirationDate) return false;
        if (graceEndDate != license.graceEndDate) return false;
        if (type != null ? !type.equals(license.type) : license.type != null) return false;
        if (name != null ? !name.equals(license.name) : license.name != null) return false;
        if (companyName != null ? !companyName.equals(license.companyName) : license.companyName != null) return false;
        if (contactInfo != null ? !contactInfo.equals(license.contactInfo) : license.contactInfo != null) return false;
        if (contactEmail != null ? !contactEmail.equals(license.contactEmail) : license.contactEmail != null)
            return false;
        return subLicensingPublicKey != null
               ? subLicensingPublicKey.equals(license.subLicensingPublicKey)
               : license.subLicensingPublicKey == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31 multiplier in a fixed order. This order differs from the
        // one equals uses, which only affects the hash value itself. Null strings count as 0,
        // consistent with equals treating two nulls as equal.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half; e.g.
        // 4294967301 (high word 1, low word 5) gives 5 XOR 1 = 4.
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (contactInfo != null ? contactInfo.hashCode() : 0);
        result = 31 * result + (contactEmail != null ? contactEmail.hashCode() : 0);
        result = 31 * result + (subLicensingPublicKey != null ? subLicensingPublicKey.hashCode() : 0);
        result = 31 * result + (int) (startDate ^ (startDate >>> 32));
        result = 31 * result + (int) (expirationDate ^ (expirationDate >>> 32));
        result = 31 * result + (int) (graceEndDate ^ (graceEndDate >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "License{" + "type='" + type + '\'' + ", name='" + name + '\'' + ", lastModified=" + lastModified +
               ", companyName='" + companyName + '\'' + ", contactInfo='" + contactInfo + '\'' + ", contactEmail='" +
               contactEmail + '\'' + ", subLicensingPublicKey='" + subLicensingPublicKey + '\'' + ", startDate=" +
               startDate + ", expirationDate=" + expirationDate + ", graceEndDate=" + graceEndDate + '}';
    }

    public static class RuntimeEnvironment {
        public final boolean server;
        public final boolean deviceTied;

        public RuntimeEnvironment(boolean server, boolean deviceTied) {
            this.server = server;
            this.deviceTied = deviceTied;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RuntimeEnvironment that = (RuntimeEnvironment) o;

            if (server != that.server) return false;
            return deviceTied == that.deviceTied;
        }

        @Override
        public int hashCode() {
            // server=true, deviceTied=true gives 1, then 31*1+1 = 32; two false flags give 0.
            int result = (server ? 1 : 0);
            result = 31 * result + (deviceTied ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "RuntimeEnvironment{" + "server=" + server + ", deviceTied=" + deviceTied + '}';
        }
    }
}

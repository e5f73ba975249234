/*
 * License variant that adds a list of server certificate hash strings and an Enforce holder of
 * package names. Its equals first requires the same runtime class and the base License equality,
 * then compares the two extra fields null-safely. Its hashCode likewise starts from the base hash,
 * so equal objects keep equal hashes.
 */
package com.drateria.sdk.internal.licensing.domain.model;

import java.util.List;

public class SdkLicense extends License {

    public final List<String> serverCertHashes;
    public final Enforce enforce;

    public SdkLicense(String type, String name, long lastModified, String companyName, String contactInfo, String contactEmail,
               String subLicensingPublicKey, long startDate, long expirationDate, long graceEndDate,
               List<String> serverCertHashes, Enforce enforce) {
        super(type, name, lastModified, companyName, contactInfo, contactEmail, subLicensingPublicKey, startDate,
              expirationDate, graceEndDate);
        // The caller's list is stored as given, with no copy, so its contents are only as fixed as
        // that list is.
        this.serverCertHashes = serverCertHashes;
        this.enforce = enforce;
    }

    public static class Enforce {

        public final List<String> packageNames;

        public Enforce(List<String> packageNames) {
            this.packageNames = packageNames;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Enforce enforce = (Enforce) o;
            // List.equals compares elements one by one in order, so the same package names in
            // another order make two Enforce objects unequal.
            return packageNames != null ? packageNames.equals(enforce.packageNames) : enforce.packageNames == null;
        }

        @Override
        public int hashCode() {
            return packageNames != null ? packageNames.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Enforce{" + "packageNames=" + packageNames + '}';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Delegating to License.equals covers the ten base fields before the two fields added here
        // are checked.
        if (!super.equals(o)) return false;

        SdkLicense that = (SdkLicense) o;

        if (serverCertHashes != null ? !serverCertHashes.equals(that.serverCertHashes)
                : that.serverCertHashes != null)
            return false;
        return enforce != null ? enforce.equals(that.enforce) : that.enforce == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Extends the base hash with the two added fields using the same 31 multiplier, with null
        // counting as 0.
        result = 31 * result + (serverCertHashes != null ? serverCertHashes.hashCode() : 0);
        result = 31 * result + (enforce != null ? enforce.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Spells out the base fields here instead of calling super.toString(), so the text starts
        // with the SdkLicense name and its own two fields.
        return "SdkLicense{" + "serverCertHashes=" + serverCertHashes + ", enforce=" + enforce + ", type='" + type +
               '\'' + ", name='" + name + '\'' + ", lastModified=" + lastModified + ", companyName='" + companyName +
               '\'' + ", contactInfo='" + contactInfo + '\'' + ", contactEmail='" + contactEmail + '\'' +
               ", subLicensingPublicKey='" + subLicensingPublicKey + '\'' + ", startDate=" + startDate +
               ", expirationDate=" + expirationDate + ", graceEndDate=" + graceEndDate + '}';
    }
}

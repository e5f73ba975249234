/*
 * Immutable license record that adds a version string, three feature flags and one enforced
 * preference to the common fields of License, which its constructor passes straight up. The two
 * nested classes are small value objects: each compares and hashes by its boolean fields alone and
 * accepts only the exact same class on the other side.
 */
package com.drateria.sdk.internal.licensing.domain.model;

public class FFLicense extends License {

    public final String version;
    public final Features features;
    public final EnforcedPreferences enforcedPreferences;

    public FFLicense(String type, String name, long lastModified, String companyName, String contactInfo, String contactEmail,
              String subLicensingPublicKey, long startDate, long expirationDate, long graceEndDate,
              String version, Features features, EnforcedPreferences enforcedPreferences) {
        super(type, name, lastModified, companyName, contactInfo, contactEmail, subLicensingPublicKey, startDate,
              expirationDate, graceEndDate);
        this.version = version;
        this.features = features;
        this.enforcedPreferences = enforcedPreferences;
    }

    public static class Features {
        public final boolean base;
        public final boolean stereoLiveness;
        public final boolean export;

        public Features(boolean base, boolean stereoLiveness, boolean export) {
            this.base = base;
            this.stereoLiveness = stereoLiveness;
            this.export = export;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class match rather than instanceof, so an instance of any subclass never
            // equals a plain Features, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) return false;

            Features features = (Features) o;

            if (base != features.base) return false;
            if (stereoLiveness != features.stereoLiveness) return false;
            return export == features.export;
        }

        @Override
        public int hashCode() {
            // Folds the flags in declaration order with the 31 multiplier, true as 1 and false as
            // 0; e.g. base=true, stereoLiveness=false, export=true gives 1, then 31*1+0 = 31, then
            // 31*31+1 = 962.
            int result = (base ? 1 : 0);
            result = 31 * result + (stereoLiveness ? 1 : 0);
            result = 31 * result + (export ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Features{" + "base=" + base + ", stereoLiveness=" + stereoLiveness + ", export=" + export + '}';
        }
    }

    public static class EnforcedPreferences {
        public final boolean mandatoryLiveness;

        public EnforcedPreferences(boolean mandatoryLiveness) {
            this.mandatoryLiveness = mandatoryLiveness;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EnforcedPreferences that = (EnforcedPreferences) o;

            return mandatoryLiveness == that.mandatoryLiveness;
        }

        @Override
        public int hashCode() {
            // With a single flag the hash is just 1 or 0, and equal objects always share it.
            return (mandatoryLiveness ? 1 : 0);
        }

        @Override
        public String toString() {
            return "EnforcedPreferences{" + "mandatoryLiveness=" + mandatoryLiveness + '}';
        }
    }
}

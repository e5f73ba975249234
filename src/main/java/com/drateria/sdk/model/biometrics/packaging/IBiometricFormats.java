/*
 * Defines the template output formats, each with a numeric code, a file extension, display names
 * and an optional key/value configuration. A format is looked up either by code, with
 * configuration given as a map or as JSON text, or by text such as NAME;{json}. The chosen
 * constant then carries that configuration in its public field, and getConfigJsonString turns it
 * back into JSON. Enum constants are single shared instances, so every holder of a constant sees
 * the configuration set by the latest lookup.
 */
package com.drateria.sdk.model.biometrics.packaging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IBiometricFormats {

    public enum TemplateFormat {
        FORMAT_VERIDFP(0),FORMAT_NIST(1),FORMAT_INTERPOL(2),FORMAT_ZIP(3),FORMAT_JSON(4),FORMAT_ISO_4_2005(5),FORMAT_ISO_2_2005(6);

        private int code;
        /**
         * Must equal the number of constants, because resolve loops over values() up to this
         * count.
         */
        public static final int nStates = 7;
        /**
         * Mutable and shared by every user of the constant. resolve(int, ...) overwrites it on
         * every match, while resolve(String) sets it only when valid JSON follows the name.
         */
        public Map<String, Object> formatconfig;

        private TemplateFormat(int code)
        {
            this.code = code;
        }
        public static String getExtension(TemplateFormat f){
            String ext="";
            switch (f){
                case FORMAT_JSON:
                    ext = ".txt";
                    break;
                // These four formats share one extension, so the extension alone cannot tell them
                // apart.
                case FORMAT_NIST:
                case FORMAT_INTERPOL:
                case FORMAT_ISO_2_2005:
                case FORMAT_ISO_4_2005:
                    ext = ".an2";
                    break;
                case FORMAT_VERIDFP:
                    ext = ".veridfp";
                    break;
                case FORMAT_ZIP:
                    ext = ".zip";
                    break;
                default:
                    ext = ".unknown";
                    break;
            }
            return ext;
        }

        /**
         * Labels marked +8F differ from the showcase variant below, which drops that suffix; both
         * variants fall back to Unknown.
         */
        public static String resolveFriendly(TemplateFormat f){
            String friendly="Unknown";
            switch (f){
                case FORMAT_VERIDFP:
                    friendly = "Veridium FP";
                    break;
                case FORMAT_JSON:
                    friendly = "JSON (+8F)";
                    break;
                case FORMAT_NIST:
                    friendly = "Nist";
                    break;
                case FORMAT_INTERPOL:
                    friendly = "Interpol";
                    break;
                case FORMAT_ZIP:
                    friendly = "ZIP (+8F)";
                    break;
                case FORMAT_ISO_4_2005:
                    friendly = "ISO-4 2005 (+8F)";
                    break;
                case FORMAT_ISO_2_2005:
                    friendly = "ISO-2 2005";
                    break;

            }
            return friendly;
        }

        public static String resolveFriendlyForTouchlessShowcase(TemplateFormat f){
            String friendly="Unknown";
            switch (f){
                case FORMAT_VERIDFP:
                    friendly = "Veridium FP";
                    break;
                case FORMAT_JSON:
                    friendly = "JSON";
                    break;
                case FORMAT_NIST:
                    friendly = "Nist";
                    break;
                case FORMAT_INTERPOL:
                    friendly = "Interpol";
                    break;
                case FORMAT_ZIP:
                    friendly = "ZIP";
                    break;
                case FORMAT_ISO_4_2005:
                    friendly = "ISO-4 2005";
                    break;
                case FORMAT_ISO_2_2005:
                    friendly = "ISO-2 2005";
                    break;

            }
            return friendly;
        }

        public int getCode()
        {
            return this.code;
        }

        public static TemplateFormat resolve(int code, String configJsonString) {
            Map<String,Object> c = null;
            try {
                // Null or empty text leaves the map null, and JSON that fails to parse is
                // swallowed and also yields null, so the matched format's config is cleared rather
                // than left as before.
                if (configJsonString!=null && !configJsonString.isEmpty()) {
                    c = JsonStringtoMap(configJsonString);

                }
            }  catch (JSONException e) {
            }
            return resolve(code,c);
        }

        /**
         * Linear search by code: resolve(3, cfg) returns FORMAT_ZIP with cfg attached, while an
         * unknown code such as 9 returns null and changes no constant.
         */
        public static TemplateFormat resolve(int code, Map<String, Object> config) {
        TemplateFormat[] fs = TemplateFormat.values();
        int index=0;
        for (index = 0; index < TemplateFormat.nStates; index++)
        {
            TemplateFormat tf = fs[index];
            if (tf.code == code)
            {
                tf.formatconfig=config;
                return tf;
            }
        }
        return null;
    }

        public static Map<String,Object> JsonStringtoMap(String jsonconfig) throws JSONException {
            Map<String,Object> items = new HashMap<>();
            JSONObject jO = new JSONObject(jsonconfig);
            Iterator<String> i = jO.keys();
            while(i.hasNext())
            {
                String k = i.next();
                // Values are kept as org.json returns them, so nested objects and arrays stay
                // JSONObject or JSONArray rather than becoming maps and lists.
                items.put(k,jO.get(k));
            }
            return items;
        }

        public static String MaptoJsonString(Map<String, Object> config)
        {
            String json="";
            if (config!=null)
                json = new JSONObject(config).toString();
            return json;
        }

        public static TemplateFormat resolve(String formatString) {
            // The text is split on every semicolon: ZIP;{"a":1} gives FORMAT_ZIP with config
            // {a=1}, but JSON that contains a semicolon produces more than two pieces and its
            // config is not applied.
            String[] pieces = formatString.split(";");
            String formatName = pieces[0];
            TemplateFormat f;
            switch (formatName) {
                case "NIST":
                    f = FORMAT_NIST;
                    break;
                case "JSON":
                    f = FORMAT_JSON;
                    break;
                case "VERIDFP":
                    f = FORMAT_VERIDFP;
                    break;
                case "ZIP":
                    f = FORMAT_ZIP;
                    break;
                case "INTERPOL":
                    f = FORMAT_INTERPOL;
                    break;
                case "ISO42005":
                    f = FORMAT_ISO_4_2005;
                    break;
                case "ISO22005":
                    f = FORMAT_ISO_2_2005;
                    break;
                default:
                    // Names must match exactly and in upper case; anything else, including an
                    // empty string, fails here.
                    throw new IllegalArgumentException("Invalid format: " + formatName);
            }
            try {
                // Without a second piece, or with JSON that fails to parse, the constant keeps
                // whatever config it last had.
                if (pieces.length == 2) {
                    f.formatconfig = JsonStringtoMap(pieces[1]);
                }
            }  catch (JSONException e) {
            }
            return f;
        }

        public String getConfigJsonString() {
            return MaptoJsonString(formatconfig);
        }
    }
}

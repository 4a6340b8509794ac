/*
 * Holds the content context name shared by the CRM content BF and BOs.
 */
package icloud.crm;

public class AppConstants {

    // context
    public static final String DB_CONTEXT = "ICloudCRMContext";
}

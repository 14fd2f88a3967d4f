package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Vehicle master row. Identity is company plus register number. recID, licence disc, odometer,
 * insurance and finance fields are not compared.
 */
public class FLTVEHICLES implements Serializable, Cloneable
{
    // FLTVEHICLES Table
    public int recID;                   // Record ID
    public String CO = "";              // Company Code
    public String RegisterNo = "";      // Vehicle Register No
    public String LicenseNo = "";       // License Disc No
    public String Description = "";     // Vehicle Description
    public String VehicleType = "";     // Vehicle Type
    public String Make = "";            // Vehicle Make
    public String Model = "";           // Vehicle Model
    /**
     * Year and the date fields are plain Strings. This class does not check their format.
     */
    public String Year = "";            // Year Model
    public String VINNo = "";           // Vehicle Identification No
    public String EngineNo = "";        // Engine No
    public String FuelType = "";        // Fuel Type
    public String TransType = "";       // Manual, Auto, etc
    public int FuelCapacity;            // Fuel Capacity
    public float Tonnage;               // Tonnage Capacity
    public String TrackingID = "";      // GPS Tracking ID
    public String TollTagID = "";       // Toll Tag ID
    public String LicenseRenewal = "";  // License Renewal Date
    public String CostCenter = "";      // Cost Center
    public float AssetValue;            // Asset Value Amount
    public String AssetValueDate = "";  // As At Date
    public String InsuredBy = "";       // Insurance Company
    public String InsurePolNo = "";     // Insurance Policy No
    public String InsurePolRenewal = "";// Insurance Renewal Date
    public float InsureValue;           // Insured Amount
    public String MaintPlanBy = "";     // Servicing Plan Issuer
    public String MaintPlanNo = "";     // Servicing Plan No
    public String MaintPlanExpDate = "";// Servicing Plan Expiry Date
    public int ServiceIntervals;        // Interval for Servicing
    public String FinanceBy = "";       // Financier
    public String FinanceNo = "";       // Finance Agreement No
    public int FinancePeriod;           // Length of Finance Agreement (Months)
    public int LastKM;                  // Last recorded KM
    public String LastServiceDate = ""; // Date of Last Service
    public int LastServiceKM;           // Km Reading at Last Service
    public String Status = "";          // Operational, Repair, Maintenance, Scrapped, SoldOut

    /**
     * Object.clone copies every field. All fields are primitives or Strings, so a copy can be
     * edited independently.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{return super.clone();}

    /**
     * A vehicle whose LastKM, Status or service details were updated is still equal to its older
     * copy. Lookups by register number keep working after edits.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FLTVEHICLES that = (FLTVEHICLES) o;
			return Objects.equals(CO, that.CO) &&
				Objects.equals(RegisterNo, that.RegisterNo);
    }

    @Override
    public int hashCode() {return Objects.hash(CO, RegisterNo);}
}

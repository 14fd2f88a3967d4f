/*
 * Holds one timesheet entry for a job as public mutable fields: customer, technician, logged,
 * started and completed dates and times, hours, job type, category, bill code and LOB details,
 * plus DTO user, date, time and MacID fields. Identity rests on RecID alone, which equals,
 * hashCode and toString all use.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SVMTimeSheet implements Serializable {

	public String CO; //:NVARCHAR(2);

	public String Branch; //;: NVARCHAR(5);

	/**
	 * The only field that decides equality and hashing: two entries with the same RecID compare
	 * equal whatever their other fields hold, and a fresh instance has RecID 0.
	 */
	public int RecID; //;: INTEGER;NEX

	public int JobNo; //;: INTEGER;NEX

	public String Account; //;: NVARCHAR(10);

	public String Name; //;: NVARCHAR(30);

	public String Cellphone; //;: NVARCHAR(20);

	public String Contact; //;: NVARCHAR(30);

	public String TechCode; //;: NVARCHAR(5);

	public String DateLogged; //;: NVARCHAR(8);

	public String TimeLogged; //;: NVARCHAR(8);

	public String DateStarted; //;: NVARCHAR(8);

	public String TimeStarted; //;: NVARCHAR(8);

	public String TechName; //;: NVARCHAR(30);

	public String TECHPHONE; //;: NVARCHAR(60);

	public String TimeComplete; //;: NVARCHAR(8);

	public String DateComplete; //;: NVARCHAR(8);

	/**
	 * Kept as a float while TotalHours holds separate text; neither is computed from the start and
	 * completion fields in this class.
	 */
	public float Hours; //;: DOUBLE;NEX

	public String DTOUser; //;: NVARCHAR(60);

	public String DTODate; //;: NVARCHAR(8);

	public String TotalHours; //;: NVARCHAR(12);

	public String DTOMacID; //;: NVARCHAR(120);

	public String DTOTime; //;: NVARCHAR(8);

	public String Notes; //;: NVARCHAR(120);

	public String JobType; //;: NVARCHAR(10);

	public String JobTypeName; //;: NVARCHAR(60);

	public String Category; //;: NVARCHAR(10);

	public String CategoryName; //;: NVARCHAR(60)

	public String TECHEMAIL; //;: NVARCHAR(60);

	public double BILLCODERATE; //;: DOUBLE;NEX

	public String BILLCODEGROUP; //;: NVARCHAR(5);

	public String BILLCODEGROUPNAME; //;: NVARCHAR(60)

	public String BillCode; //;: NVARCHAR(6);

	public String BillCodeName; //;: NVARCHAR(60);

	public String LOBCODE; //;: NVARCHAR(5);

	public String LOBNAME; //;: NVARCHAR(60)

	@Override
	public String toString() {
		// Output carries only the RecID, for example SVMTimeSheet{RecID=42}.
		return "SVMTimeSheet{" +
				"RecID=" + RecID +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass means a subclass instance never equals an SVMTimeSheet, even with the
		// same RecID.
		if (o == null || getClass() != o.getClass()) return false;

		SVMTimeSheet that = (SVMTimeSheet) o;
		return RecID == that.RecID;
	}

	@Override
	public int hashCode() {
		// Returning RecID directly keeps hashCode consistent with equals; RecID 42 hashes to 42.
		return RecID;
	}
}

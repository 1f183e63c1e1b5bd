/*
 * Maps nine zone constants to time-zone id strings, and offers reverse lookup by id and a list of
 * all ids in declaration order.
 */
package gov.va.med.ciss.userManagement.util;

import java.util.ArrayList;
import java.util.List;

public enum USTimezonesEnum {
		SAMOA("US/Samoa"),
		GUAM("Pacific/Guam"),
		EST("US/Eastern"), 
		CST("US/Central"), 
		MST("US/Mountain"), 
		PST("US/Pacific"),
		ALASKA ("US/Alaska"),
		HAWAII("US/Hawaii"),
		PR("America/Puerto_Rico");

		private String code;
		private USTimezonesEnum(String code){this.code = code;}
		public String getCode(){return this.code;}
		
		//helper to get enum by code
		public static USTimezonesEnum getByCode(final String code) {
				// Scans values() linearly with equals, so "US/Eastern" yields EST, while a null or
				// unknown code returns null.
				for (USTimezonesEnum type: values()) {
						if (type.getCode().equals(code)) {
								return type;
							}
					}
				return null;
			}
		
		/**
		 * Builds a new list on each call, ordered as declared, starting with "US/Samoa".
		 */
		public static List<String> getUSTimezoneCodes() {
				List<String> usTzCodes = new ArrayList<String>();
				for (USTimezonesEnum type: values())
						usTzCodes.add(type.getCode());
				return usTzCodes;
			}
	
}

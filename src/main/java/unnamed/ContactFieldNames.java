package unnamed;

public final class ContactFieldNames {
	/**
	 * The four arrays are parallel. Index 0, 1 and 2 give the primary, secondary and tertiary
	 * keys.
	 */
	public static final String[] phoneKeys = {"phone","secondary_phone","tertiary_phone"};
	public static final String[] phoneTypeKeys = {"phone_type","secondary_phone_type","tertiary_phone_type"};
	public static final String[] emailKeys = {"email","secondary_email","tertiary_email"};
	public static final String[] emailTypeKeys = {"email_type","secondary_email_type","tertiary_email_type"};
	
}

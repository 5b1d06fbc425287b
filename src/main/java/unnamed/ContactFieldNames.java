/*
 * Groups the contact-insert intent extra keys into arrays of three that line up by index, so slot
 * i of a value array pairs with slot i of its type array.
 */
package unnamed;

import android.provider.ContactsContract.Intents.Insert;

public final class ContactFieldNames {
	public static final String[] phoneKeys = {Insert.PHONE,Insert.SECONDARY_PHONE,Insert.TERTIARY_PHONE};
	public static final String[] phoneTypeKeys = {Insert.PHONE_TYPE,Insert.SECONDARY_PHONE_TYPE,Insert.TERTIARY_PHONE_TYPE};
	public static final String[] emailKeys = {Insert.EMAIL,Insert.SECONDARY_EMAIL,Insert.TERTIARY_EMAIL};
	public static final String[] emailTypeKeys = {Insert.EMAIL_TYPE,Insert.SECONDARY_EMAIL_TYPE,Insert.TERTIARY_EMAIL_TYPE};
	
}

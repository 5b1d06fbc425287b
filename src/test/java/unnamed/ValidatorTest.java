/*
 * Plain JUnit, with no Robolectric runner, checking that isValidIp requires exactly four dotted
 * parts from 0 to 255, so host names, three or five parts, and a blank string all fail.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {
	@Test
	public void ipNeedsFourDottedPartsFrom0To255() {
		assertTrue(Validator.isValidIp("127.0.0.1"));
		assertTrue(Validator.isValidIp("127.255.0.0"));
		assertFalse(Validator.isValidIp("127.0.0.256"));
		assertFalse(Validator.isValidIp("127.0.0"));
		assertFalse(Validator.isValidIp("127.0.0.1.1"));
		assertFalse(Validator.isValidIp("localhost"));
		assertFalse(Validator.isValidIp("gw.home.example.net"));
		assertFalse(Validator.isValidIp(" "));
	}
}

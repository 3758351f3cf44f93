/*
 * Dumps the resource table of the packaged target/egnn.ap_ with aapt and checks that its
 * type/name-to-id map equals one built by reflection over R.drawable and R.raw, so aapt must be on
 * the path and the archive built first.
 */
package com.pelranex.egnn;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
	@Test
	public void everyIdResolvesToItsTypeAndNameInThePackagedTable() throws Exception {
		Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/egnn.ap_").redirectErrorStream(true).start();
		String dump = new String(aapt.getInputStream().readAllBytes());
		Map<String, Integer> table = new TreeMap<>();
		// Group 1 is the hex id, parsed unsigned so ids with the top bit set still fit an int.
		Matcher m = Pattern.compile("spec resource 0x(\\w+) com\\.pelranex\\.egnn:(\\w+/\\w+):").matcher(dump);
		while (m.find()) table.put(m.group(2), Integer.parseUnsignedInt(m.group(1), 16));
		Map<String, Integer> expected = new TreeMap<>();
		for (Class<?> type : new Class<?>[] {R.drawable.class, R.raw.class})
			for (Field f : type.getFields())
				expected.put(type.getSimpleName() + "/" + f.getName(), f.getInt(null));
		// Without this count, two empty maps would compare equal.
		assertEquals(30, expected.size());
		assertEquals(expected, table);
	}
}

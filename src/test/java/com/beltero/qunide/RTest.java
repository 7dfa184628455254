/*
 * Reflects over the generated R to check its ids: each nested class except styleable needs unique
 * ids sharing one app type byte of its own, and each styleable index field must land in its set's
 * array on the matching attribute id.
 */
package com.beltero.qunide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

	/** Each resource type holds distinct ids of the form 0x7fTTEEEE, with a type byte of its own. */
	@Test
	public void resourceIdsAreDistinctAndCarryTheirTypeByte() throws Exception {
		Map<Integer, String> types = new HashMap<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// styleable holds array indices and int arrays rather than resource ids, so it is left
			// to the second test.
			if (type == R.styleable.class) {
				continue;
			}
			Map<Integer, String> ids = new HashMap<>();
			Integer prefix = null;
			for (Field field : type.getDeclaredFields()) {
				int id = field.getInt(null);
				String name = type.getSimpleName() + "." + field.getName();
				// put returns the earlier name for a repeated id, so the failure names both
				// fields.
				assertNull(name + " shares its id with " + ids.get(id), ids.put(id, name));
				if (prefix == null) {
					// The first field fixes the prefix: 0x7f030002 gives 0x7f03, and 0x7f03 >>> 8
					// gives 0x7f.
					prefix = id >>> 16;
					assertEquals(name + " is not an app id", 0x7f, prefix >>> 8);
					assertNull(type.getSimpleName() + " shares its type byte with " + types.get(prefix),
							types.put(prefix, type.getSimpleName()));
				}
				assertEquals(name + " has another type byte than its class", (int) prefix, id >>> 16);
			}
		}
	}

	/** R.styleable.<Set>[R.styleable.<Set>_<attr>] is the id of that attribute, and every entry has its index. */
	@Test
	public void styleableIndicesPointAtTheirAttributes() throws Exception {
		Map<String, int[]> sets = new HashMap<>();
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() == int[].class) {
				sets.put(field.getName(), (int[]) field.get(null));
			}
		}
		Map<String, Integer> indexCount = new HashMap<>();
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() != int.class) {
				continue;
			}
			String name = field.getName();
			String set = null;
			for (String candidate : sets.keySet()) {
				// The longest matching set name wins, so a field that begins with two set names
				// goes to the more specific one.
				if (name.startsWith(candidate + "_") && (set == null || candidate.length() > set.length())) {
					set = candidate;
				}
			}
			assertTrue(name + " belongs to no attribute set", set != null);
			String attr = name.substring(set.length() + 1);
			int[] ids = sets.get(set);
			int index = field.getInt(null);
			assertTrue(name + " = " + index + " is outside " + set, index >= 0 && index < ids.length);
			// Framework attributes are only checked for their 0x0101 prefix; other suffixes must
			// name an R.attr field, and getField throws if none exists.
			if (attr.startsWith("android_")) {
				assertEquals(name + " is not a framework attribute", 0x0101, ids[index] >>> 16);
			} else {
				assertEquals(name + " points at another attribute", R.attr.class.getField(attr).getInt(null), ids[index]);
			}
			indexCount.merge(set, 1, Integer::sum);
		}
		// Each array entry needs exactly one index field, so the counts must equal the array
		// lengths; a set with no fields counts as zero.
		for (Map.Entry<String, int[]> set : sets.entrySet()) {
			assertEquals(set.getKey() + " entries against its index fields",
					set.getValue().length, (int) indexCount.getOrDefault(set.getKey(), 0));
		}
	}
}

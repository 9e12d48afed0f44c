/*
 * Robolectric tests of PrefsCache, created fresh for each test without debug keys: how counts are
 * capped, how entries store extra pairs and are queried back, removal by predicate and clearing
 * all, and the same listing and removal with debug keys turned on.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsCacheTest {
    private PrefsCache cache;

    @Before
    public void setUp() {
        cache = PrefsCache.create(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void countsAboveMaxAreReducedOnceAndNonPositiveOnesIgnored() {
        // 3500 comes back as 500 while 3000 is kept unchanged; storing 0 leaves the earlier 500 in
        // place.
        cache.setCount("a", 3500);
        assertEquals(500, cache.getCount("a"));
        cache.setCount("a", 0);
        assertEquals(500, cache.getCount("a"));
        cache.setCount("a", 3000);
        assertEquals(3000, cache.getCount("a"));
    }

    @Test
    public void entriesListStoredLinksWithTheirExtras() {
        cache.setEntry("m1", 1, new ExtraPair("type", "movie"), new ExtraPair("title", "One"));
        cache.setEntry("s1", 1, new ExtraPair("type", "tvseries"));

        // No order is assumed for the two entries, so the series is found by its key; an extra
        // that was never set reads as the empty string.
        List<PrefsEntry> entries = cache.query().getEntries("type", "title");
        assertEquals(2, entries.size());
        PrefsEntry series = entries.get(0).getKey().equals("s1") ? entries.get(0) : entries.get(1);
        assertEquals("tvseries", series.getPairs().getValue("type"));
        assertEquals("", series.getPairs().getValue("title"));
    }

    @Test
    public void removeMatchingDropsOnlyMatchingEntriesAndClearAllDropsEverything() {
        cache.setEntry("m1", 1, new ExtraPair("type", "movie"));
        cache.setEntry("s1", 1, new ExtraPair("type", "tvseries"));

        // The predicate sees each entry's type extra; only the movie matches, and its type then
        // reads as empty through getEntry.
        cache.query().removeMatching(entry -> entry.getPairs().getValue("type").equals("movie"), "type");
        List<PrefsEntry> left = cache.query().getEntries("type");
        assertEquals(1, left.size());
        assertEquals("s1", left.get(0).getKey());
        assertEquals("", cache.getEntry("m1", "type").getPairs().getValue("type"));

        // After clearAll no entry is listed, and a lookup reads empty extras instead of failing.
        cache.query().clearAll();
        assertTrue(cache.query().getEntries().isEmpty());
        assertEquals("", cache.getEntry("s1", "type").getPairs().getValue("type"));
    }

    @Test
    public void withDebugKeysEntriesAreListedAndRemovedUnderTheirStoredKeys() {
        // The second argument turns on debug keys; entries must still be listed and removed under
        // the keys they were stored with.
        PrefsCache debug = PrefsCache.create(RuntimeEnvironment.getApplication(), true);
        debug.setEntry("m1", 1, new ExtraPair("type", "movie"));
        assertEquals("movie", debug.query().getEntries("type").get(0).getPairs().getValue("type"));

        debug.query().removeMatching(entry -> true, "type");
        assertTrue(debug.query().getEntries().isEmpty());
        assertEquals("", debug.getEntry("m1", "type").getPairs().getValue("type"));
    }
}

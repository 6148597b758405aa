/*
 * SentinelFetch runs its supplier when invoked; an invoke made from inside that same computation
 * gets the sentinel back instead of recursing.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SyncTest {
    @Test
    public void sentinelFetchAnswersARecursiveAskWithTheSentinel() {
        Object[] seen = new Object[1];
        // The array lets the lambda refer to the fetch before it has been assigned.
        SentinelFetch[] fetch = new SentinelFetch[1];
        fetch[0] = new SentinelFetch(new Cache(new LockHolder(0)), () -> {
            seen[0] = fetch[0].invoke();
            return "computed";
        });
        assertEquals("computed", fetch[0].invoke());
        // The nested call made during the first computation saw the sentinel.
        assertSame(fetch[0].sentinel, seen[0]);
        assertEquals("computed", fetch[0].invoke());
    }
}

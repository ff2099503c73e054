// Part of the Realm stand-in (see Realm.java): the rows a commit deleted (old positions), inserted
// and changed (new positions), from the longest run of rows kept in order.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class has no `getState`, `getError` or plain index arrays, unlike Realm's change set, which
 * also reports initial and error states.
 */
public class OrderedCollectionChangeSet {
    private final Range[] deletions;
    private final Range[] insertions;
    private final Range[] changes;

    OrderedCollectionChangeSet(Range[] deletions, Range[] insertions, Range[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    static OrderedCollectionChangeSet between(List<?> was, List<?> now, Set<RealmObject> changedObjects) {
        int n = was.size(), m = now.size();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = was.get(i) == now.get(j) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<Integer> deleted = new ArrayList<>(), inserted = new ArrayList<>(), changed = new ArrayList<>();
        int i = 0, j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && was.get(i) == now.get(j)) {
                if (changedObjects.contains(now.get(j))) changed.add(j);
                i++;
                j++;
            } else if (j < m && (i == n || common[i][j + 1] >= common[i + 1][j])) {
                inserted.add(j++);
            } else {
                deleted.add(i++);
            }
        }
        return new OrderedCollectionChangeSet(ranges(deleted), ranges(inserted), ranges(changed));
    }

    private static Range[] ranges(List<Integer> indexes) {
        List<Range> ranges = new ArrayList<>();
        for (int k = 0; k < indexes.size(); ) {
            int start = k;
            while (k + 1 < indexes.size() && indexes.get(k + 1) == indexes.get(k) + 1) k++;
            ranges.add(new Range(indexes.get(start), ++k - start));
        }
        return ranges.toArray(new Range[0]);
    }

    boolean isEmpty() {
        return deletions.length + insertions.length + changes.length == 0;
    }

    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }

    public static class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}

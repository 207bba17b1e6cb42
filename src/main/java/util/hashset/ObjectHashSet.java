/*
 * Implements an open-addressing hash set of SetItem objects with linear probing in an Object[]
 * table whose length is a power of two. add hashes an item to a home slot, probes forward past
 * occupied slots, ignores duplicates by equals, and doubles the table once size reaches threshold.
 * removeAndShift deletes by shifting later entries back into the gap so probe chains stay
 * unbroken. Both rely on mask being the table length minus one; after a resize, threshold is three
 * quarters of the new length.
 */
package util.hashset;

import java.nio.ByteBuffer;

import common2.CommonHelpers;

import items.SetItem;

public class ObjectHashSet {
    public int mask;
    public int size;
    public int threshold;
    public Object table;

    public ObjectHashSet() {
        if (CommonHelpers.instance == null) {
            CommonHelpers.instance = new CommonHelpers();
        }
    }

    public int readShort(int i) {
        if (i < this.threshold) {
            return ((ByteBuffer) this.table).getShort(this.size + i);
        }
        return 0;
    }

    public ObjectHashSet(int i) {
    }

    public void add(SetItem item) {
        Object[] entries = (Object[]) this.table;
        int mask = this.mask;
        // Fibonacci hashing, with the high bits folded into the low ones
        int hash = item.hashCode() * -1640531527;
        // Example: with mask 7 the index is the low three bits of the folded hash, so the slot
        // lies in 0 to 7; masking works only because the table length is a power of two.
        int index = (hash ^ hash >>> 16) & mask;
        probe:
        {
            if (entries[index] != null) {
                if (entries[index].equals(item)) {
                    return;
                }
                // Probing wraps around through & mask and ends only at a null slot or an equal
                // item, so the table needs at least one empty slot, which growing at a threshold
                // below capacity keeps.
                do {
                    index = (index + 1) & mask;
                    if (entries[index] == null) {
                        break probe;
                    }
                } while (!entries[index].equals(item));
                return;
            }
        }
        entries[index] = item;
        int newSize = this.size + 1;
        this.size = newSize;
        // Example: a length-8 table with threshold 6 grows on the sixth insert to 16 slots, mask
        // 15 and threshold 12.
        if (newSize >= this.threshold) {
            Object[] oldEntries = (Object[]) this.table;
            int length = oldEntries.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newEntries = new Object[newCapacity];
            // The rehash walks the old table from the end downwards, counting newSize down once
            // per entry moved; when it reaches zero every entry is placed and the rest of the old
            // table is not scanned.
            while (true) {
                int remaining = newSize - 1;
                if (newSize != 0) {
                    while (true) {
                        int previous = length - 1;
                        Object obj = oldEntries[previous];
                        if (obj != null) {
                            int entryHash = obj.hashCode() * -1640531527;
                            int slot = (entryHash ^ entryHash >>> 16) & newMask;
                            // No equals check is needed while reinserting, because the old entries
                            // are already distinct; each takes the first null slot from its new
                            // home.
                            if (newEntries[slot] != null) {
                                do {
                                    slot = (slot + 1) & newMask;
                                } while (newEntries[slot] != null);
                            }
                            newEntries[slot] = oldEntries[previous];
                            newSize = remaining;
                            length = previous;
                            break;
                        }
                        length = previous;
                    }
                } else {
                    this.mask = newMask;
                    this.threshold = (int) (newCapacity * 0.75f);
                    this.table = newEntries;
                    return;
                }
            }
        }
    }

    /**
     * i is the mask and data_pos is the slot being emptied; the method does not check that
     * data_pos holds anything, and it always decrements size.
     */
    public void removeAndShift(Object[] array, int data_pos, int i) {
        this.size--;
        while (true) {
            int next = data_pos + 1;
            while (true) {
                next &= i;
                Object obj = array[next];
                if (obj == null) {
                    array[data_pos] = null;
                    return;
                }
                int hash = obj.hashCode() * -1640531527;
                int home = (hash ^ hash >>> 16) & i;
                // An entry moves into the gap only if its home slot lies outside the cyclic range
                // after data_pos up to next, so it stays reachable from its home. Example: mask 7,
                // gap at 3, and slot 4 holds an entry with home 3. Since 3 <= 4 and 3 >= 3, it
                // moves to slot 3 and the gap becomes slot 4.
                if (data_pos <= next ? data_pos >= home || home > next : data_pos >= home && home > next) {
                    array[data_pos] = obj;
                    data_pos = next;
                    break;
                }
                next++;
            }
        }
    }
}

/*
 * The keys of a keyset, in the order they were added.
 */
package keyring;

import java.util.ArrayList;
import java.util.List;

public final class Keyring {
    public final List<KeyEntry> entries = new ArrayList<>();

    public int getEntryCount() {
        return entries.size();
    }

    public List<KeyEntry> getEntryList() {
        return entries;
    }

    public static void addEntry(Keyring keyring, KeyEntry entry) {
        keyring.entries.add(entry);
    }
}

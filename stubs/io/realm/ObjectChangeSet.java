// Part of the Realm stand-in (see Realm.java): the fields a commit changed on one object.
package io.realm;

import java.util.Set;

public class ObjectChangeSet {
    private final Set<String> changedFields;

    ObjectChangeSet(Set<String> changedFields) {
        this.changedFields = changedFields;
    }

    public String[] getChangedFields() {
        return changedFields.toArray(new String[0]);
    }

    public boolean isFieldChanged(String fieldName) {
        return changedFields.contains(fieldName);
    }
}

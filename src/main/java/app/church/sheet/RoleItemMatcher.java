/*
 * Predicate used with removeIf to drop roles equal to a given item; Intrinsics.areEqual compares
 * with equals and treats two nulls as equal.
 */
package app.church.sheet;

import com.midero.goodtv.pray.model.view.ChurchRoleItem;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class RoleItemMatcher implements Predicate {
    public final ChurchRoleItem item;

    public RoleItemMatcher(ChurchRoleItem _item) {
        item = _item;
    }

    @Override
    public final boolean test(Object element) {
        final ChurchRoleItem role = (ChurchRoleItem) element;
        return Intrinsics.areEqual(role, item);
    }
}

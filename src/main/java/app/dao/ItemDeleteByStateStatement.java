package app.dao;

import m1.o_2;
import m1.u_2;

/**
 * Deletes rows that match one bound state code; the caller binds placeholder 1.
 */
public final class ItemDeleteByStateStatement extends u_2 {
	public ItemDeleteByStateStatement(o_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return "delete from item where state = ?";
	}
}

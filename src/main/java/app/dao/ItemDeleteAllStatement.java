package app.dao;

import m1.o_2;
import m1.u_2;

/**
 * No placeholders; removes every row of item but leaves the table in place.
 */
public final class ItemDeleteAllStatement extends u_2 {
	public ItemDeleteAllStatement(o_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return "delete from item";
	}
}

package app.dao;

import m1.o_2;
import m1.u_2;

/**
 * Keeps only rows whose state equals the code bound at placeholder 1.
 */
public final class ItemDeleteExceptStateStatement extends u_2 {
	public ItemDeleteExceptStateStatement(o_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return "delete from item where state != ?";
	}
}

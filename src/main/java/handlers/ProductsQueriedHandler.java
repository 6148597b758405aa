package handlers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the product details a query found. */
public interface ProductsQueriedHandler extends Function1<List<?>, Unit> {
}

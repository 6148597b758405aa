package handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the message of a failed product details query. */
public interface QueryErrorHandler extends Function1<String, Unit> {
}

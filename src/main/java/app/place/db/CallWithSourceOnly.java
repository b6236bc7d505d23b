/*
 * Wraps a card DAO as a one-argument function that, given a continuation, runs the deleteAllCards
 * default body of DashboardCardSync.
 */
package app.place.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CallWithSourceOnly implements Function1 {
  public final DashboardCardDao source;

  public CallWithSourceOnly(DashboardCardDao source) {
    this.source = source;
  }

  @Override()
  public final Object invoke(Object contArg) {
    return DashboardCardSync.DefaultImpls.deleteAllCards(source, (Continuation) contArg);
  }
}

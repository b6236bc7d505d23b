/*
 * Binds a card DAO and a card array into a one-argument function that, given a continuation, runs
 * the insertDashboardCards default body of DashboardCardSync.
 */
package app.place.db;

import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CallWithDashboardCardArray implements Function1 {
  public final DashboardCardDao source;

  public final CMDashboardCard[] cards;

  public CallWithDashboardCardArray(DashboardCardDao source, CMDashboardCard[] cards) {
    this.source = source;
    this.cards = cards;
  }

  @Override()
  public final Object invoke(Object contArg) {
    // The sole argument is cast to Continuation, so callers must pass one.
    return DashboardCardSync.DefaultImpls.insertDashboardCards(source, cards, (Continuation) contArg);
  }
}

package app.place.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Defers DashboardCardDaoHelper.clearAllCards on source until invoke supplies the Continuation.
 */
public final class CallWithSourceOnly implements Function1 {
  public final DashboardCardDaoImpl source;

  public CallWithSourceOnly(DashboardCardDaoImpl source) {
    this.source = source;
  }

  @Override()
  public final Object invoke(Object contArg) {
    return DashboardCardDao.DashboardCardDaoHelper.clearAllCards(source, (Continuation) contArg);
  }
}

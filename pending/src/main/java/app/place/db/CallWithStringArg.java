package app.place.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Defers PlaceDaoHelper.getPlaceByName with text until invoke supplies the Continuation.
 */
public final class CallWithStringArg implements Function1 {
  public final PlaceDaoImpl dao;

  public final String text;

  public CallWithStringArg(PlaceDaoImpl dao, String text) {
    this.dao = dao;
    this.text = text;
  }

  @Override()
  public final Object invoke(Object contArg) {
    return PlaceDao.PlaceDaoHelper.getPlaceByName(dao, text, (Continuation) contArg);
  }
}

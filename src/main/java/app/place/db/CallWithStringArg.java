/*
 * Wraps a place DAO and a name string as a function of a continuation that runs the
 * findPlaceByName default body of PlaceDao.
 */
package app.place.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CallWithStringArg implements Function1 {
  public final PlaceDao2 dao;

  public final String text;

  public CallWithStringArg(PlaceDao2 dao, String text) {
    this.dao = dao;
    this.text = text;
  }

  @Override()
  public final Object invoke(Object contArg) {
    return PlaceDao.DefaultImpls.findPlaceByName(dao, text, (Continuation) contArg);
  }
}

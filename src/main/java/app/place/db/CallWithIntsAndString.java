/*
 * Holds a place DAO, three ints and a string so that the findPlace default body of PlaceDao can
 * later run as a function of a continuation alone.
 */
package app.place.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CallWithIntsAndString implements Function1 {
  public final PlaceDao2 dao;

  public final int first;

  public final int second;

  public final int third;

  public final String text;

  public CallWithIntsAndString(PlaceDao2 dao, int first, int second, int third, String text) {
    this.dao = dao;
    this.first = first;
    this.second = second;
    this.third = third;
    this.text = text;
  }

  @Override()
  public final Object invoke(Object contArg) {
    // Arguments are passed in field order: first, second, third, then text, followed by the
    // continuation.
    return PlaceDao.DefaultImpls.findPlace(dao, first, second, third, text, (Continuation) contArg);
  }
}

/*
 * A one-argument function taking the continuation: it runs BottomNavBarDao's default
 * insertBottomNavBar with the stored BottomNavDaoImpl and CMNavBar. The result is returned
 * unchanged, including the suspension marker if the call suspends, and a null DAO fails first with
 * NullPointerException.
 */
package app.place.db;

import com.prinelio.client.data.model.cm.navbar.CMNavBar;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NavBarInsertFunction implements Function1 {
    public final BottomNavDaoImpl dao;
    public final CMNavBar navBar;

    @Override
    public final Object invoke(Object obj) {
        BottomNavDaoImpl dao = this.dao;
        CMNavBar navBar = this.navBar;
        Continuation continuation = (Continuation) obj;
        Objects.requireNonNull(dao);
        return (BottomNavBarDao.DefaultImpls.insertBottomNavBar(dao, navBar, continuation));
    }

    public NavBarInsertFunction(BottomNavDaoImpl bottomNavDao, CMNavBar cMNavBar) {
        this.dao = bottomNavDao;
        this.navBar = cMNavBar;
    }
}

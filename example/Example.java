/*
 * One short example of the library. It starts the stand-in for the operator's
 * servers (stubs/), points the library at it as an app points it at its operator,
 * and prints what a few calls give back.
 */
import com.lorveria.dp.base.BussinessService;
import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.appstore.CategoriesReq;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dp.bussiness.iapplication.Appstore;
import com.lorveria.dp.bussiness.iapplication.iApplicationManager;
import com.lorveria.dp.model.Business;
import com.lorveria.dp.model.CallBack;
import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.Factory;
import com.lorveria.dp.model.Request;
import com.lorveria.dp.model.State;
import com.lorveria.stubs.StandIn;

import java.util.concurrent.Semaphore;

public class Example {
	// the calls answer on other threads: each one releases this when it has printed
	static final Semaphore answered = new Semaphore(0);

	/**
	 * Builds a callback that prints the data, or the code and message when data is null, then
	 * releases one permit.
	 */
	static CB print(final String what) {
		return new CB() {
			@Override
			public void callback(int code, String msg, Object data) {
				System.out.println(what + ": " + (data != null ? data : code + " " + msg));
				answered.release();
			}
		};
	}

	/**
	 * Each acquire holds main until one callback of the previous call has run, so the calls go out
	 * one at a time and print in order.
	 */
	public static void main(String[] args) throws InterruptedException {
		String server = StandIn.start();
		BossManager.setDefaultServer(server + "/interaction/boss/tv/gw");
		Config.setMainServerHost(server + "/appstore/");
		BussinessService.debug = false;

		BossManager.register(print("account"), print("register failed"));
		answered.acquire();

		BossManager.getPortal(Variables.II_BID_MARJOR, null, null, null, new CB() {
			@Override
			public void callback(int code, String msg, Object data) {
				System.out.println("portal entries: " + Variables.wrapper(data, "rdata/portals"));
				answered.release();
			}
		}, print("portal failed"));
		answered.acquire();

		iApplicationManager.ql(print("applications"), print("ql failed"));
		answered.acquire();

		Appstore.getSearch("宝宝", print("search 宝宝"), print("search failed"));
		answered.acquire();

		Business.callBusiness(Factory.createRequest(CategoriesReq.class), new CallBack() {
			@Override
			public void businessProcess(Request request, Object response, State state) {
				System.out.println("categories: " + (state.getState() == State.SUCCESS ? response : state.getDescription()));
				answered.release();
			}
		});
		answered.acquire();
	}
}

// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.List;

/** The endpoint groups the server runs. To add a group, write XxxEndpoints.java and add it here. */
final class Groups {
    private Groups() {
    }

    static List<Endpoints> all() {
        OrderEndpoints orders = new OrderEndpoints();
        return List.of(
                new UserEndpoints(),
                new FileEndpoints(),
                new ImEndpoints(),
                new TeamCacheEndpoints(),
                new MineEndpoints(orders),
                new ShareFileEndpoints(),
                new GuideEndpoints(),
                new MsgEndpoints(),
                new MailEndpoints(),
                new WorkTeamEndpoints(),
                new FriendEndpoints(),
                new ReportingEndpoints(),
                new NoticeEndpoints(),
                new ContactsEndpoints(),
                orders,
                new TrainEndpoints(orders),
                new GoodsEndpoints());
    }
}

// Stand-in for BadgeView 1.1.x (q.rorbin.badgeview), not served by any registry: only the members this app calls.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}

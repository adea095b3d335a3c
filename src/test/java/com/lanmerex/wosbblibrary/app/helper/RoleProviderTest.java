/*
 * Checks that RoleProvider.create picks a kindergarten-based provider for userType 1 and a
 * class-based one for userType 2, and how providers turn a user into role names, request
 * parameters, push alias and tags and the selected index kept in UserPreferences. Users are parsed
 * from single-quoted JSON by Gson, whose default parsing is lenient enough to accept it.
 */
package com.lanmerex.wosbblibrary.app.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.store.ClassSelector;
import com.lanmerex.wosbblibrary.app.store.KindergartenSelector;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RoleProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The padded employee id checks that getAlias trims it to e1.
     */
    private final User principal = user("{mobile:'m1',userType:1,employee:{employeeId:' e1 '},"
            + "kindergartenList:[{kinderagartenId:'k1',name:'Sun'},{kinderagartenId:'k2',name:'Rain'}]}");
    /**
     * Both classes share id c1; only the first names this employee as teacher, which the
     * head-master and tag checks rely on.
     */
    private final User teacher = user("{mobile:'m2',userType:2,employee:{employeeId:'e1',orgId:'o1'},"
            + "classList:[{classId:'c1',name:'One',teacherId:'e1'},{classId:'c1',teacherId:''}]}");

    private static User user(String json) {
        return new Gson().fromJson(json, User.class);
    }

    @Test
    public void createGivesEachAccountTypeItsRoles() {
        RoleProvider kindergartens = RoleProvider.create(context, principal);
        assertTrue(kindergartens instanceof KindergartenRoleProvider);
        assertArrayEquals(new String[]{"Sun", "Rain"}, kindergartens.getRoleNames(principal));
        assertTrue(RoleProvider.create(context, teacher) instanceof ClassRoleProvider);
        // The count includes both entries even though they share class id c1.
        assertEquals(2, RoleProvider.create(context, teacher).getRoleCount(teacher));
    }

    @Test
    public void showRoleLeavesViewsAtMinusOneAndFallsBackToTheFirst() {
        TextView name = new TextView(context);
        name.setText("kept");
        RoleProvider provider = RoleProvider.create(context, principal);
        // Index -1 leaves the views as they were, so the text stays kept.
        provider.showRole(new ImageView(context), name, new TextView(context), principal, -1);
        assertEquals("kept", name.getText().toString());
        // Index 9 is past the two kindergartens, so the first, Sun, is shown and 0 is saved as the
        // selection.
        provider.showRole(new ImageView(context), name, new TextView(context), principal, 9);
        assertEquals("Sun", name.getText().toString());
        assertEquals(0, UserPreferences.getInstance(context).getSelectedIndex(principal));
    }

    @Test
    public void selectorsShareOneSelectedIndex() {
        // The two asserts run in this order: with one class, saved index 1 is out of range and
        // gives One; the kindergarten lookup then returns Sun, entry 0, not Rain, so the shared
        // index is expected back at 0.
        User both = user("{mobile:'m3',kindergartenList:[{name:'Sun'},{name:'Rain'}],classList:[{name:'One'}]}");
        UserPreferences.getInstance(context).saveSelectedIndex(both, 1);
        assertEquals("One", ClassSelector.getSelectedClass(context, both).getName());
        assertEquals("Sun", KindergartenSelector.getSelectedKindergarten(context, both).getName());
    }

    @Test
    public void roleParamsHoldRoleKeysOnlyForAResolvedRole() {
        User none = user("{mobile:'m4',employee:{},kindergartenList:[]}");
        Map<String, Object> params = RoleProvider.create(context, none).getRoleParams(none, 0);
        // An empty employee and no kindergartens leave both role keys out rather than null.
        assertFalse(params.containsKey("roleId") || params.containsKey("selectedClassId"));
        // The class id is kept per mobile (m1 is principal's), and commit writes it at once so the
        // next read sees c9.
        context.getSharedPreferences("user_preferences", 0).edit().putString("selected_class_id_m1", "c9").commit();
        params = RoleProvider.create(context, principal).getRoleParams(principal, 1);
        assertEquals("k2", params.get("roleId"));
        assertEquals("c9", params.get("selectedClassId"));
        // The first class's teacherId equals the employee id e1, so the teacher counts as head
        // master.
        assertEquals(true, RoleProvider.create(context, teacher).getRoleParams(teacher, 0).get("isHeadMaster"));
        ClassRoleProvider provider = new ClassRoleProvider(context);
        assertFalse(provider.isHeadMaster(teacher.getEmployee(), teacher.getClassList().get(1)));
        // An empty employee with an empty class gives false rather than throwing.
        assertFalse(provider.isHeadMaster(none.getEmployee(), user("{classList:[{}]}").getClassList().get(0)));
    }

    @Test
    public void releaseCircleFollowsTheSavedRoleAndSharesItsCreateTime() {
        UserPreferences.getInstance(context).saveSelectedIndex(principal, 1);
        RoleProvider provider = RoleProvider.create(context, principal);
        // The saved index 1 wins over the argument 0, so the circle's orgId is k2.
        JsonObject circle = new Gson().toJsonTree(provider.createReleaseCircle(principal, 0, 3, 7)).getAsJsonObject();
        assertEquals("k2", circle.get("orgId").getAsString());
        // taskId joins 1005, the third argument 3 and the circle's own createTime, e.g. 1005_3_
        // followed by that time.
        assertEquals("1005_3_" + circle.get("createTime").getAsLong(), circle.get("taskId").getAsString());
        // With no classes, the org id comes from the user's top-level orgId.
        assertEquals("o", RoleProvider.create(context, teacher).getOrgId(user("{orgId:'o',classList:[]}")));
        context.getSharedPreferences("user_preferences", 0).edit().putInt("int_2", 5).commit();
        assertEquals(5, provider.getSavedValue(context));
    }

    @Test
    public void aliasAndTagsSkipWhatIsEmpty() {
        RoleProvider provider = RoleProvider.create(context, principal);
        assertEquals("e1", provider.getAlias(principal));
        assertEquals("", provider.getAlias(user("{}")));
        // After trimming, the two k1 ids merge, and the blank id, the entry without an id and the
        // null entry are dropped, leaving only k1.
        User tagged = user("{kindergartenList:[{kinderagartenId:'k1'},{kinderagartenId:' k1'},{kinderagartenId:' '},{},null]}");
        assertEquals(new HashSet<>(Arrays.asList("k1")), provider.getTags(tagged));
        // The teacher's tags are its employee orgId o1 plus class id c1 once, though two classes
        // carry it.
        assertEquals(new HashSet<>(Arrays.asList("o1", "c1")), RoleProvider.create(context, teacher).getTags(teacher));
    }
}

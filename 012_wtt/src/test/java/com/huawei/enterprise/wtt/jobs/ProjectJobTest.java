/*
 * Walks the project lifecycle through the Flex service. The wizard starts with projectIndexInit,
 * nextStep returns the new project's id, and create binds templates 2 and 3, which completes the
 * project. names flattens the rows of searchAllProject into project names so whole lists can be
 * compared as strings.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.huawei.enterprise.wtt.projectmgr.service.ProjectIndexDto;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;

/**
 * Projects are created with their templates, listed, opened, renamed and deleted.
 */
public class ProjectJobTest extends WttContextTestBase
{
    @Test
    public void createListRenameDelete() throws Exception
    {
        flex.projectIndexInit();
        String id = flex.nextStep("", "Floor survey", "first floor").getId();
        flex.create(id, "2", "3");
        // getProjectInfo takes no id, yet it reports the node template "2" that was just passed to
        // create.
        assertEquals("2", flex.getProjectInfo().get("nodeTplId"));

        List<String> recent = new ArrayList<String>();
        for (ProjectIndexDto dto : flex.searchRecentProject())
        {
            recent.add(dto.getProjectName());
        }
        assertTrue(recent.contains("Floor survey"));

        flex.updateProjectName(id, "Floor survey 2");
        // The listing must hold exactly this one project, so no other project may remain from
        // earlier steps.
        assertEquals("[Floor survey 2]", names(flex.searchAllProject()).toString());

        flex.deleteProject(id);
        assertTrue(names(flex.searchAllProject()).isEmpty());
    }

    @Test
    public void openingAProjectDropsUnfinishedOnes() throws Exception
    {
        flex.projectIndexInit();
        String kept = flex.nextStep("", "Kept", "").getId();
        flex.create(kept, "2", "3");
        flex.projectIndexInit();
        // This project never reaches create, so it stays unfinished in the wizard.
        flex.nextStep("", "Left in the wizard", "");

        flex.projectMgrInit(kept);
        // Opening Kept has dropped the unfinished project, so only Kept is listed.
        assertEquals("[Kept]", names(flex.searchAllProject()).toString());
        flex.deleteProject(kept);
    }

    private static List<String> names(ProjectMgrDto all)
    {
        List<String> names = new ArrayList<String>();
        for (ProjectMgrDto row : all.getRows())
        {
            names.add(row.getProjectName());
        }
        return names;
    }
}

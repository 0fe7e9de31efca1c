/*
 * Builds floor-plan trees through the Flex service and checks them with node queries. Each test
 * first creates a project (projectIndexInit, nextStep, then create with templates 2 and 3) and
 * adds folder nodes of type "1" under it. It then imports maps, which come back as nodes of type
 * "2". Uploads are passed as maps with "name" and "bytes" keys, built by file and wrapped by list,
 * while png renders a blank 400x300 image so no image fixture is needed. The first test also
 * copies, drags and deletes nodes, then reads each map's final parent.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;

/**
 * The floor-plan tree (folders, copied, dragged and deleted nodes) and maps imported from
 * an image and from a PDF.
 */
public class MapJobTest extends WttContextTestBase
{
    @Test
    public void treeAndMaps() throws Exception
    {
        flex.projectIndexInit();
        String project = flex.nextStep("", "Maps", "").getId();
        flex.create(project, "2", "3");
        NodeDto folder = new NodeDto();
        folder.setProjectId(project);
        folder.setParentId(project);
        folder.setNodeName("Building A");
        folder.setNodeType("1");
        // newNode returns Object, and the cast to NodeDto gives the id the service assigned.
        String folderId = ((NodeDto)flex.newNode(folder, 0, null)).getId();

        List<Object> imageNodes = flex.insertImageList(folderId, 1, list(file("floor1.png", png())));
        String floor = ((NodeDto)imageNodes.get(0)).getId();
        // Non-empty map data shows that the uploaded image bytes were stored for the new node.
        assertTrue(flex.getMapData(floor).length > 0);

        // The first element of the returned array holds one map per PDF page, each with the page
        // image's "name".
        Object[] pages = flex.importPdfList(list(file("plan.pdf", Files.readAllBytes(Paths.get(
            getClass().getResource("/plan.pdf").toURI())))));
        List<String> pageNames = new ArrayList<String>();
        for (Object page : (List<?>)pages[0])
        {
            pageNames.add(((Map<?, ?>)page).get("name").toString());
        }
        assertEquals("[plan_1.jpg, plan_2.jpg]", pageNames.toString());
        // Only the page names from the import are passed on, and one node per page comes back: 2
        // for this PDF.
        assertEquals(2, flex.insertPdfImageList(folderId, 1, pageNames).size());

        String copy = ((NodeDto)flex.copyNode(floor)).getId();
        // Renames the map to "floor1 moved" and moves it from the folder directly under the
        // project node.
        flex.dragAndUpdate("floor1 moved", floor, project, 1);
        flex.deleteNode(copy);
        // A deleted node's map data comes back as an empty array rather than an error.
        assertEquals(0, flex.getMapData(copy).length);

        Map<String, String> maps = new HashMap<String, String>();
        for (NodeDto node : flex.queryNodeListByProId(project))
        {
            // Type "2" keeps only map nodes and drops the folder and the project itself.
            if ("2".equals(node.getNodeType()))
            {
                maps.put(node.getNodeName(), node.getParentId());
            }
        }
        // the default map, the moved one and the two PDF pages
        assertEquals(4, maps.size());
        assertEquals(project, maps.get("floor1 moved"));
        // The page node is named without the .jpg suffix and stays in the folder it was inserted
        // into.
        assertEquals(folderId, maps.get("plan_2"));
    }

    @Test
    public void newNodesFollowTheLastSortAndImagesNeedNoSuffix() throws Exception
    {
        flex.projectIndexInit();
        String project = flex.nextStep("", "Sorted", "").getId();
        flex.create(project, "2", "3");
        NodeDto first = (NodeDto)flex.newNode(folder(project, "Building B"), 0, null);
        NodeDto second = (NodeDto)flex.newNode(folder(project, "Building C"), 0, null);
        // The second folder's sort is the first one's plus 1, so each new node follows the last
        // sibling's sort.
        assertEquals(first.getSort() + 1, second.getSort());

        List<Object> imageNodes = flex.insertImageList(second.getId(), 1, list(file("floor2", png())));
        // A file name with no extension is used unchanged as the node name.
        assertEquals("floor2", ((NodeDto)imageNodes.get(0)).getNodeName());
    }

    private static NodeDto folder(String project, String name)
    {
        NodeDto folder = new NodeDto();
        folder.setProjectId(project);
        folder.setParentId(project);
        folder.setNodeName(name);
        folder.setNodeType("1");
        return folder;
    }

    private static byte[] png() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> file(String name, byte[] bytes)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("bytes", bytes);
        return map;
    }

    private static List<Map<String, Object>> list(Map<String, Object> item)
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(item);
        return list;
    }
}

/*
 * Tests that drive small Swing and painting helpers of the routing view without showing a window.
 * The helpers are a zoom combo bound to a view, a key shortcut host, an undo history's redo
 * action, a pending-action runner, a tile render task under a scheduler, a segment sequencer, and
 * drawing and geometry helpers. Each test builds its own inputs, calls the object's public methods
 * and checks getters or pixel values. The tests share no state, so they can run in any order.
 */
package app.routing;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Graph;
import app.graph.Node;
import app.graph.Segment;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.undo.AbstractUndoableEdit;
import org.junit.Test;

public class SwingPiecesTest {
   @Test
   public void zoomSelectorSetsAndShowsTheZoom() {
      app.graph.TileListener graph = new app.graph.TileListener();
      graph.createNode();
      GraphView view = new GraphView(graph);
      view.setSize(300, 150);
      JComboBox<String> combo = ZoomPanel.combo(new ZoomPanel(view));
      // Selecting "12.5%" gives a percent of 125, so the view keeps the zoom in tenths of a
      // percent.
      combo.setSelectedItem("12.5%");
      assertEquals(125, view.getPercent());
      // A string that is not a percentage is rejected, and the combo goes back to the last valid
      // entry.
      combo.setSelectedItem("big");
      assertEquals("12.5%", combo.getSelectedItem());
      // Setting the zoom on the view feeds back into the combo: 1255 tenths shows as "125.5%".
      view.setPercent(1255);
      assertEquals("125.5%", combo.getSelectedItem());
      // The first preset entries map to fixed zooms of 5000 and 1000 tenths.
      combo.setSelectedIndex(1);
      assertEquals(1000, view.getPercent());
      combo.setSelectedIndex(0);
      assertEquals(5000, view.getPercent());
   }

   @Test
   public void shortcutFiresWhileActiveAndLetsGoOnceInactive() {
      JPanel component = new JPanel();
      // A one-element array lets the anonymous action change a counter that its enclosing method
      // captures as effectively final.
      int[] fired = {0};
      ShortcutHost host = new ShortcutHost(component, KeyEvent.VK_F5, new AbstractAction() {
         public void actionPerformed(ActionEvent e) {
            fired[0]++;
         }
      });
      // F5 fires the action and F6 is ignored, so the count reaches 1.
      release(component, KeyEvent.VK_F5);
      release(component, KeyEvent.VK_F6);
      assertEquals(1, fired[0]);
      // Deactivating removes the key listener from the component, so a later release has nothing
      // to reach.
      host.setActive(false);
      release(component, KeyEvent.VK_F5);
      assertEquals(1, fired[0]);
      assertEquals(0, component.getKeyListeners().length);
      // Reactivating registers exactly one listener again, not one per activation.
      host.setActive(true);
      release(component, KeyEvent.VK_F5);
      assertEquals(2, fired[0]);
      assertEquals(1, component.getKeyListeners().length);
   }

   /**
    * Calls keyReleased on each registered listener directly instead of posting to the event queue,
    * so no focus or visible window is needed, and only the listeners registered at that moment see
    * the event.
    */
   private static void release(JPanel component, int key) {
      KeyEvent event = new KeyEvent(component, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
      for (KeyListener listener : component.getKeyListeners()) {
         listener.keyReleased(event);
      }
   }

   @Test
   public void redoIsEnabledOnlyWhileThereIsSomethingToRedo() {
      History history = new History();
      List<String> done = new ArrayList<>();
      assertFalse(history.getRedoAction().isEnabled());
      // The overrides call super first so that AbstractUndoableEdit's can-undo and can-redo checks
      // still run, then log the call.
      history.addEdit(new AbstractUndoableEdit() {
         public void undo() {
            super.undo();
            done.add("undo");
         }

         public void redo() {
            super.redo();
            done.add("redo");
         }
      });
      // A freshly added edit has nothing to redo, so the action stays disabled.
      assertFalse(history.getRedoAction().isEnabled());
      history.undo();
      assertTrue(history.getRedoAction().isEnabled());
      // The action does not read its event, so null is passed.
      history.getRedoAction().actionPerformed(null);
      assertEquals(Arrays.asList("undo", "redo"), done);
      assertFalse(history.getRedoAction().isEnabled());
      // Undoing then redoing through the history itself, not the action, also disables the action.
      history.undo();
      history.redo();
      assertFalse(history.getRedoAction().isEnabled());
      // Discarding all edits after an undo disables redo even though an undone edit existed.
      history.undo();
      history.discardAllEdits();
      assertFalse(history.getRedoAction().isEnabled());
   }

   @Test
   public void pendingActionRunsOnceItIsReady() {
      ActionHost host = new ActionHost();
      boolean[] ready = {false};
      int[] runs = {0};
      ActionHost.PendingAction action = new ActionHost.PendingAction() {
         public boolean isReady() {
            return ready[0];
         }

         public void execute() {
            runs[0]++;
         }
      };
      host.setPendingAction(action);
      // While isReady returns false, a run leaves the action pending and unexecuted.
      host.getRunner().run();
      assertSame(action, host.getPendingAction());
      ready[0] = true;
      // Two runs after it becomes ready execute it once, because the first run clears the pending
      // slot.
      host.getRunner().run();
      host.getRunner().run();
      assertEquals(1, runs[0]);
      assertNull(host.getPendingAction());
   }

   @Test
   public void renderTaskAttachesAPaddedTileAndDetachesInReverse() {
      List<String> events = new ArrayList<>();
      List<TileImage> images = new ArrayList<>();
      // The source reports bounds (10, 20, 100, 50) and paints red over exactly those bounds.
      BoundedSource source = new BoundedSource() {
         public Rectangle getBounds() {
            return new Rectangle(10, 20, 100, 50);
         }

         public void paint(Graphics2D g) {
            g.setColor(Color.RED);
            g.fillRect(10, 20, 100, 50);
         }
      };
      TaskScheduler scheduler = new TaskScheduler();
      RenderTask task = new RenderTask(source, recorder("tile", events, images), true, scheduler, 0,
            recorder("overlay", events, images), new RenderOptions(Color.WHITE));
      scheduler.start(task);
      TileImage image = images.get(0);
      // The tile is the source bounds grown by 10 on every side: x 10-10=0, y 20-10=10, width
      // 100+20=120, height 50+20=70.
      assertEquals(new Rectangle(0, 10, 120, 70), image.getBounds());
      assertEquals(16, image.getSubtileSize());
      // Pixel (5, 5) lies in the 10-pixel padding and keeps the white background from
      // RenderOptions. Pixel (15, 15) maps to (15, 25), which is inside the source, so it is red.
      assertEquals(Color.WHITE.getRGB(), image.getImage().getRGB(5, 5));
      assertEquals(Color.RED.getRGB(), image.getImage().getRGB(15, 15));
      assertEquals(Arrays.asList(task), scheduler.getRunning());
      // A scale change on the running task is passed on to its attached image.
      task.setScale(0.5);
      assertEquals(0.5, image.getScale(), 0);
      scheduler.stop(task);
      // Tile and overlay attach in that order and detach in reverse.
      assertEquals(Arrays.asList("tile attach", "overlay attach", "overlay detach", "tile detach"), events);
      assertTrue(scheduler.getRunning().isEmpty());
   }

   private static TileListener recorder(String name, List<String> events, List<TileImage> images) {
      return new TileListener() {
         public void onAttach(TileImage image) {
            events.add(name + " attach");
            images.add(image);
         }

         public void onDetach(TileImage image) {
            events.add(name + " detach");
         }
      };
   }

   @Test
   public void itemProcessorWaitsForPendingWorkAndEndsAfterTheLastSegment() {
      Graph graph = new Graph();
      Node a = graph.createNode();
      Node b = graph.createNode();
      Node c = graph.createNode();
      Segment first = new Segment(graph.createEdge(a, b), b);
      Segment second = new Segment(graph.createEdge(b, c), c);
      Sequencer sequencer = new Sequencer();
      // Each segment pairs an edge with the node it ends at.
      Phase phase = sequencer.process(Arrays.asList(first, second));
      // While the pending list holds anything, the phase is not done and nothing is processed.
      sequencer.getPending().add("waiting");
      assertFalse(phase.isDone());
      assertTrue(sequencer.getDone().isEmpty());
      // Clearing the pending list completes the phase. Segments are handled in list order, and
      // each segment's node is done before its edge.
      sequencer.getPending().clear();
      assertTrue(phase.isDone());
      assertEquals(Arrays.asList(b, first.getEdge(), c, second.getEdge()), sequencer.getDone());
   }

   @Test
   public void paintingHelpersDrawAndRestore() {
      BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      Stroke wide = new BasicStroke(3);
      g.setColor(Color.RED);
      g.setStroke(wide);
      // The translation puts the drawing origin at image pixel (40, 30).
      g.translate(40, 30);
      new ArrowHead().paint(g);
      // The arrow head restores the caller's colour and stroke after drawing.
      assertEquals(Color.RED, g.getColor());
      assertSame(wide, g.getStroke());
      // Ten pixels left of the origin the head is white, and 21 pixels left it is red.
      assertEquals(Color.WHITE.getRGB(), image.getRGB(40 - 10, 30));
      assertEquals(Color.RED.getRGB(), image.getRGB(40 - 21, 30));

      NodeRealizer node = new NodeRealizer();
      // A location of (-40, -30) cancels the earlier translation, so the node is drawn near the
      // image corner.
      node.setLocation(-40, -30);
      new PaintCoordinator().getPainter().paintNode(g, 0, node);
      assertEquals(Color.LIGHT_GRAY.getRGB(), image.getRGB(5, 5));

      RenderHints.increaseQuality(g);
      assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
      RenderHints.decreaseQuality(g);
      assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));

      app.metrics.Scale zoom = new app.metrics.Scale() {
         public double getHorizontal() {
            return 2;
         }

         public double getVertical() {
            return 3;
         }
      };
      // measureAt hands back the same horizontal and vertical factors it was given.
      app.metrics.Scale measured = new Renderer().measureAt(zoom);
      assertEquals(2, measured.getHorizontal(), 0);
      assertEquals(3, measured.getVertical(), 0);

      // With offset (10, 20) and unit scales, toPoint(5, 5) adds the offset and gives (15, 25).
      ViewTransform transform = new ViewTransform(new Point(10, 20), 1, 1);
      assertEquals(new Point(15, 25), transform.toPoint(5, 5));
      // 17 lies 2 past the grid line 15 of a 5 grid, 28 lies 2 before 30
      assertEquals(2, transform.minDelta(5, 7, 8), 1e-9);
      assertEquals(Double.MAX_VALUE, new ViewTransform(new Point(12, 20), true, false, 1, 1).maxDelta(5, 7, 8), 0);
      // Coefficients go in ascending powers: 1 + 2·2 + 3·4 + 4·8 = 49.
      assertEquals(49, new CubicPolynomial(1, 2, 3, 4).evaluate(2), 0);
   }
}

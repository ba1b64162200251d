/*
 * Drives the Menu MIDlet end to end by dispatching soft-key commands and checking which screen
 * follows. The static before field is shared by press, waitFor and alertThen so that a wait only
 * ends on a screen that replaced the one last acted on. The helpers build on each other: fill
 * opens and fills the data form, chart confirms it to reach the canvas, and save stores it.
 * Results are checked on the record store through PhotoOperation, and on the drawing by painting
 * the canvas off screen.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The jobs, each from a fresh Menu in MicroEmulator's Headless host (memory record store), pressing
 * soft keys by their labels.
 */
public class MenuTest{

	/** The screen shown when a soft key was last pressed, or the alert that followed it. */
	static Displayable before;

	@Before
	public void start() throws Exception{
		// The MIDlet's class is loaded by the system class loader, so the test can cast screens to
		// its own classes; waitFor then blocks until the main menu is current.
		Headless.main(new String[]{"--rms","memory","--appclassloader","system","Menu"});
		waitFor(SetFrame.class);
	}

	static DisplayAccess display(){
		// Resolved again on every call, so it always follows the MIDlet that is running now.
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current(){
		return display().getCurrent();
	}

	static void press(String label){
		Vector v = display().getCurrentUI().getCommandsUI();
		for(int i=0;i<v.size();i++){
			Command c = ((CommandUI)v.elementAt(i)).getCommand();
			if(c.getLabel().equals(label)){
				// This must be recorded before dispatching: if commandAction switches screens at
				// once, recording afterwards would store the new screen, and waitFor would time
				// out on it.
				before = current();
				// Calls the screen's listener as if the user had pressed the key.
				display().commandAction(c,current());
				return;
			}
		}
		fail("no soft key " + label + " on " + current().getTitle());
	}

	/** Waits for a screen of type other than the one the last soft key was pressed on. */
	static Object waitFor(Class type) throws InterruptedException{
		// Polls at most 100 times, 50 ms apart, about five seconds in all.
		for(int i=0;i<100 && (current() == before || !type.isInstance(current()));i++){
			Thread.sleep(50);
		}
		assertTrue("showing " + current(),current() != before && type.isInstance(current()));
		return current();
	}

	/** Presses label, reads the alert it shows and waits for the screen of type after it. */
	static String alertThen(String label,Class type) throws InterruptedException{
		press(label);
		// The alert becomes before, so the next wait ends only once the alert is gone, even when
		// type is the screen the key was pressed on; for example, SearchPhoto after 没有匹配记录.
		before = (Alert)waitFor(Alert.class);
		String text = ((Alert)before).getString();
		waitFor(type);
		return text;
	}

	/**
	 * Assumes the current screen is a List; the item is selected first so that 确定 acts on it.
	 */
	static void choose(int index){
		((List)current()).setSelectedIndex(index,true);
		press("确定");
	}

	/** 新建, then fills the form; pairs alternate name and value, null leaves a field blank. */
	static PhotoSet fill(String name,int type,String[] pairs) throws InterruptedException{
		// Index 0 of the main menu is 新建.
		choose(0);
		PhotoSet form = (PhotoSet)waitFor(PhotoSet.class);
		((TextField)form.get(0)).setString(name);
		((ChoiceGroup)form.get(1)).setSelectedIndex(type-1,true);
		for(int i=0;i<pairs.length;i++){
			if(pairs[i] != null){
				// Even i is a name and odd i a value; {"甲","1",null,"7"} fills fields 0, 1 and 3
				// and leaves field 2 blank.
				form.tfarray[i].setString(pairs[i]);
			}
		}
		return form;
	}

	static NewCanvas chart(String name,int type,String[] pairs) throws InterruptedException{
		fill(name,type,pairs);
		press("确定");
		return (NewCanvas)waitFor(NewCanvas.class);
	}

	static void save(String name,int type,String[] pairs) throws InterruptedException{
		chart(name,type,pairs);
		assertEquals("记录保存成功",alertThen("保存",SetFrame.class));
	}

	static Photo stored(String name){
		PhotoOperation po = new PhotoOperation();
		// The store is checked for record id -1 first, so an absent name yields null instead of
		// calling getPhoto.
		Photo photo = po.getRecordIDByName(name) == -1 ? null : po.getPhoto(name);
		// Each call opens and closes its own PhotoOperation.
		po.closeRS();
		return photo;
	}

	static int pixel(NewCanvas canvas,int x,int y){
		// The canvas is painted into an image of its own size rather than read from the display.
		Image image = Image.createImage(canvas.getWidth(),canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb,0,1,x,y,1,1);
		// The mask drops the alpha byte, so results compare with 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}

	static void assertOkStaysOn(Displayable screen) throws InterruptedException{
		press("确定");
		// Staying on the screen causes no change that waitFor could detect, so a fixed pause
		// stands in for it.
		Thread.sleep(500);
		assertSame(screen,current());
	}

	@Test
	public void startShowsMainMenuAndExitEndsTheMidlet() throws Exception{
		List menu = (List)current();
		assertEquals("GDU数值分析",menu.getTitle());
		assertEquals(2,menu.size());
		assertEquals("新建",menu.getString(0));
		assertEquals("打开",menu.getString(1));
		Object midlet = MIDletBridge.getCurrentMIDlet();
		press("退出");
		Thread.sleep(300);
		// The MIDlet is compared by identity, so a different instance or none shows that exit took
		// effect.
		assertNotSame(midlet,MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void newChartShowsTheCompletePairsOnly() throws Exception{
		// The pairs (null,"7") and ("丁",null) each lack one side, so only 甲 and 丙 reach the store.
		PhotoSet form = fill("图一",1,new String[]{"甲","1",null,"7","丙","3","丁",null});
		assertEquals("数据录入",form.getTitle());
		assertEquals(14,form.size());
		press("确定");
		waitFor(NewCanvas.class);
		assertEquals("记录保存成功",alertThen("保存",SetFrame.class));
		assertArrayEquals(new String[]{"甲","1","丙","3"},stored("图一").getParas());
	}

	@Test
	public void newChartStaysOnFormWithoutNameOrCompletePair() throws Exception{
		// There is a name but no complete pair. After that, the pair 甲/1 is completed but the name
		// is cleared; both attempts must stay on the form.
		PhotoSet form = fill("图一",1,new String[]{"甲",null,null,"1"});
		assertOkStaysOn(form);
		((TextField)form.get(0)).setString("");
		form.tfarray[1].setString("1");
		assertOkStaysOn(form);
	}

	@Test
	public void modifyReturnsToTheFormWithItsInputs() throws Exception{
		PhotoSet form = fill("图一",2,new String[]{"甲","1"});
		press("确定");
		waitFor(NewCanvas.class);
		press("修改");
		assertSame(form,waitFor(PhotoSet.class));
		assertEquals("甲",form.tfarray[0].getString());
		assertEquals("1",form.tfarray[1].getString());
		// Cleared of every pair, the form must not go on to an empty chart.
		form.tfarray[0].setString("");
		assertOkStaysOn(form);
	}

	@Test
	public void pieChartDrawsSlicesAndLegend() throws Exception{
		NewCanvas canvas = chart("饼",1,new String[]{"甲","1","乙","3"});
		// With the values 1 and 3, the first slice takes a quarter of 360, i.e. 0 to 90 degrees.
		// The up-right sample lies at 45 degrees and the down-left one at 225 degrees, inside the
		// second slice.
		int w = canvas.getWidth(), h = canvas.getHeight();
		// The pie's centre is (3w/4, h/2); the first slice spans 0 to 90 degrees.
		assertEquals(0xFF0000,pixel(canvas,3*w/4+w/16,h/2-h/16));
		assertEquals(0x00FF00,pixel(canvas,3*w/4-w/16,h/2+h/16));
		// Legend boxes at (w/8, h/4) and (w/8, 3h/8).
		assertEquals(0xFF0000,pixel(canvas,w/8+1,h/4+1));
		assertEquals(0x00FF00,pixel(canvas,w/8+1,3*h/8+1));
	}

	@Test
	public void barChartDrawsBarsInProportionInSixColours() throws Exception{
		NewCanvas canvas = chart("柱",2,new String[]{"a","1","b","1","c","1","d","1","e","1","f","5"});
		// Bar i starts at x = (i+1)·gap and is sampled just above the bottom edge.
		int w = canvas.getWidth(), h = canvas.getHeight(), gap = w/7;
		int[] colours = {0xFF0000,0x00FF00,0x0000FF,0x7D7D00,0x7D007D,0x007D7D};
		for(int i=0;i<6;i++){
			assertEquals(colours[i],pixel(canvas,(i+1)*gap+1,h-3));
		}
		// Bars are 4/5 of the height times the value's share: 4h/50 for a 1, 4h/10 for the 5.
		assertEquals(0xFFFFFF,pixel(canvas,gap+1,h-h/5));
		assertEquals(0x007D7D,pixel(canvas,6*gap+1,h-h/5));
		assertEquals(0xFFFFFF,pixel(canvas,6*gap+1,h-h/2));
	}

	@Test
	public void saveAddsThenOverwritesByName() throws Exception{
		save("图一",1,new String[]{"甲","1"});
		// The same name is saved again with a new type and new pairs.
		chart("图一",2,new String[]{"乙","2"});
		assertEquals("记录修改成功",alertThen("保存",SetFrame.class));
		Photo photo = stored("图一");
		assertEquals(2,photo.getType());
		assertArrayEquals(new String[]{"乙","2"},photo.getParas());
		// The overwrite must not add a second record.
		assertEquals(1,new PhotoOperation().getAllPhotos().size());
	}

	@Test
	public void deleteRemovesTheRecordOrSaysItIsUnsaved() throws Exception{
		chart("图一",1,new String[]{"甲","1"});
		// Deleting a chart that has never been saved only reports it.
		assertEquals("记录尚未保存，无需删除",alertThen("删除",SetFrame.class));
		save("图一",1,new String[]{"甲","1"});
		chart("图一",1,new String[]{"甲","1"});
		assertEquals("记录已删除",alertThen("删除",SetFrame.class));
		assertNull(stored("图一"));
	}

	@Test
	public void findOpensAnExactNameAndModifyFillsTheFormFromIt() throws Exception{
		save("图一",2,new String[]{"甲","1","乙","2"});
		// 打开 on the main menu gives a second SetFrame, whose item 0 is search and item 1 is the
		// list.
		choose(1);
		waitFor(SetFrame.class);
		choose(0);
		SearchPhoto search = (SearchPhoto)waitFor(SearchPhoto.class);
		// With empty search text, 确定 does nothing.
		assertOkStaysOn(search);
		((TextField)search.get(0)).setString("图");
		// A prefix of the stored name finds nothing, so only an exact name matches.
		assertEquals("没有匹配记录",alertThen("确定",SearchPhoto.class));
		((TextField)search.get(0)).setString("图一");
		press("确定");
		waitFor(NewCanvas.class);
		// 修改 gives a form filled from the record, its chart type included.
		press("修改");
		PhotoSet form = (PhotoSet)waitFor(PhotoSet.class);
		assertEquals("图一",((TextField)form.get(0)).getString());
		// Type 2 appears as choice index 1.
		assertEquals(1,((ChoiceGroup)form.get(1)).getSelectedIndex());
		assertEquals("乙",form.tfarray[2].getString());
		assertEquals("2",form.tfarray[3].getString());
	}

	@Test
	public void listShowsNamesInOrderAndOpensTheSelected() throws Exception{
		// With an empty store, the list screen stays put on 确定.
		choose(1);
		waitFor(SetFrame.class);
		choose(1);
		assertOkStaysOn((PhotoList)waitFor(PhotoList.class));
		press("返回");
		waitFor(SetFrame.class);
		press("返回");
		waitFor(SetFrame.class);
		// They are saved out of order so that the list's order shows it sorts by name.
		save("b",1,new String[]{"乙","2"});
		save("a",1,new String[]{"甲","1"});
		save("c",1,new String[]{"丙","3"});
		choose(1);
		waitFor(SetFrame.class);
		choose(1);
		List list = (PhotoList)waitFor(PhotoList.class);
		assertEquals(3,list.size());
		assertEquals("a",list.getString(0));
		assertEquals("b",list.getString(1));
		assertEquals("c",list.getString(2));
		// Index 1 is b, and the form opened by 修改 confirms that this record was shown.
		choose(1);
		waitFor(NewCanvas.class);
		press("修改");
		PhotoSet form = (PhotoSet)waitFor(PhotoSet.class);
		assertEquals("b",((TextField)form.get(0)).getString());
	}

	@Test
	public void backLeadsWhereTheCommentsSay() throws Exception{
		Displayable main = current();
		chart("图一",1,new String[]{"甲","1"});
		press("返回主界面");
		assertSame(main,waitFor(SetFrame.class));
		choose(0);
		waitFor(PhotoSet.class);
		press("返回");
		assertSame(main,waitFor(SetFrame.class));
		choose(1);
		// The open menu is its own SetFrame, which is what the back keys of search and list return
		// to.
		Displayable open = (Displayable)waitFor(SetFrame.class);
		assertNotSame(main,open);
		choose(0);
		waitFor(SearchPhoto.class);
		press("返回");
		assertSame(open,waitFor(SetFrame.class));
		choose(1);
		waitFor(PhotoList.class);
		press("返回");
		assertSame(open,waitFor(SetFrame.class));
		press("返回");
		assertSame(main,waitFor(SetFrame.class));
	}

	@Test
	public void storeModifiesAndDeletesOnlyTheNamedRecord(){
		String[] six = {"a","1","b","2","c","3","d","4","e","5","f","6"};
		PhotoOperation po = new PhotoOperation();
		po.addPhoto("二",1,six);
		po.addPhoto("一",1,six);
		int id = po.getRecordIDByName("一");
		po.modifyPhoto("一",2,new String[]{"x","9"});
		// Modifying keeps the record id, so the record is updated in place.
		assertEquals(id,po.getRecordIDByName("一"));
		assertEquals(2,po.getPhoto("一").getType());
		assertArrayEquals(new String[]{"x","9"},po.getPhoto("一").getParas());
		// Deleting a name that is not stored leaves the other records intact.
		po.deletePhoto("三");
		po.deletePhoto("一");
		assertEquals(-1,po.getRecordIDByName("一"));
		assertArrayEquals(six,po.getPhoto("二").getParas());
		assertEquals(1,po.getAllPhotos().size());
		po.closeRS();
	}
}

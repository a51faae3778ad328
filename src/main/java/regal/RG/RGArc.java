/*
 * Models a directed connection between two graph nodes as a polyline, covering its geometry, hit
 * testing, corner editing and painting. ArcPoints holds the polyline: its first and last entries
 * are boundary points computed by calcEndPoint on the source and destination nodes, and any
 * entries between are user-placed corners. isOn sorts a click into corner, segment or miss, and
 * records the corner index that the popup's Delete item later removes. addCorner and removeCorner
 * edit ArcPoints and patch the screen in XOR mode, re-aiming an end point when the edited corner
 * is next to it. draw recomputes both end points before painting, then adds arrowheads, corner
 * handles and an optional label taken from the bound component.
 */
package regal.RG;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import regal.RegalMain;

public class RGArc {
    RGPane frame;                           //父框架的指针
    int x1; //以下是线段的参数
    int x2;
    int y1;
    int y2;

    /**
     * Handles are filled as 2W squares, while isOn accepts a corner hit in a 2W+2 square, so W = 3
     * gives an 8-pixel target around a 6-pixel handle.
     */
    final int W=3;                          //拐点的矩形边半长，需要 > 1

    //拐点信息，按照顺序排列
    public Vector ArcPoints = new Vector();
    //检测弧和点的误差
    static double Err = 3;
    /**
     * Err is the largest perpendicular distance that still counts as a hit. Err2 bounds isOn's
     * products (x-xx1)*(x-xx2), so on a vertical segment a click may lie 2 pixels to either side.
     */
    static int Err2 = 4;
    /**
     * Line through (x1,y1) and (x2,y2), kept current by ResetParams; isOn computes its own
     * coefficients for each segment.
     */
    int a,b,c;                              //直线方程  ax+by+c=0
    double d;                               //辅助变量 d=sqrt(a*a+b*b)

    /**
     * The coordinate constructor leaves Src and Dest null, yet draw, UpdatePosition and
     * ChangePosition pass both to calcEndPoint.
     */
    RGNode Src;                             //出发点
    RGNode Dest;                            //终点

    //箭头方向
    public boolean bidirect = false;       //是否双向
    PopupMenu CornerPopup = new PopupMenu();//拐点处的弹出菜单
    MenuItem miRemove = new MenuItem();
    /**
     * Index into ArcPoints of the corner last hit by isOn; the Delete item removes that entry.
     */
    int CurrentCorner;                      //当前拐点的序号

    //显示组件的名字和流率
    boolean rateVisible = false;
    /**
     * The setters keep at most one of these set; draw shows a label only when one is set and a
     * component name is bound.
     */
    boolean compoVisible = false;
    String nameCompo = "";
    String nameHier ="";

    /**
     * SP is Src's boundary point facing Dest and EP is Dest's facing Src, and these two seed
     * ArcPoints. The popup is added to the pane so isOn can show it there.
     */
    public RGArc(RGPane frame, RGNode Src, RGNode Dest) {
        this.frame = frame;
        this.Src = Src;
        this.Dest = Dest;
        //计算端点
        int r = RGNode.r;
        Point SP = calcEndPoint(Dest,Src);
        Point EP = calcEndPoint(Src,Dest);
        x1=SP.x;
        y1=SP.y;
        x2=EP.x;
        y2=EP.y;
        ArcPoints.addElement(SP);    //源点添加到ArcPoints
        ArcPoints.addElement(EP);

        miRemove.setLabel("Delete");                            //删除拐点
        miRemove.addActionListener(
            new RGArc_miRemove_actionAdapter(this));


        CornerPopup.add(miRemove);
        frame.add(CornerPopup);

        ResetParams();
    }

    //在世界坐标系中创建弧
    public RGArc(RGPane frame,int startx,int starty,int endx,int endy) {
        this.frame = frame;
        x1=startx;
        x2=endx;
        y1=starty;
        y2=endy;

        ArcPoints.addElement(new Point(x1,y1));
        ArcPoints.addElement(new Point(x2,y2));

        miRemove.setLabel("Delete");                            //删除拐点
        miRemove.addActionListener(
            new RGArc_miRemove_actionAdapter(this));

        CornerPopup.add(miRemove);
        frame.add(CornerPopup);

        ResetParams();
    }
    //重新计算参数
    void ResetParams() {
        // For (0,0) to (4,3) this gives a = 3, b = -4, c = 0, d = 5, and |a*x + b*y + c| / d is
        // the distance from (x, y) to that line.
        a=y2-y1;
        b=x1-x2;
        c=y1*x2-x1*y2;
        d=Math.sqrt(a*a+b*b);
    }
    //在节点位置更新事件中被调用
    public void UpdatePosition() {
        //计算端点
        Point SP = calcEndPoint(Dest, Src);
        Point EP = calcEndPoint(Src, Dest);
        // Only these fields change here; the end entries of ArcPoints are refreshed by draw on the
        // next paint.
        x1 = SP.x;
        y1 = SP.y;
        x2 = EP.x;
        y2 = EP.y;
        ResetParams();
    }
    //改变终点的位置，最多更改两个端点
    public void ChangePosition(RGNode node, boolean Outgoing) {
        // Outgoing true recomputes only the start point, false only the end point.
        if (Outgoing) {
            Point SP = calcEndPoint(Dest, Src);
            x1 = SP.x;
            y1 = SP.y;
        }
        else {
            Point EP = calcEndPoint(Src, Dest);
            x2 = EP.x;
            y2 = EP.y;
        }
        ResetParams();
    }

    /**
     * Returns -2 for an interior corner, i + 1 for a hit on the segment from entry i to i + 1 (the
     * index addCorner needs to insert there), or -1 for a miss. A corner hit also stores the index
     * in CurrentCorner and the pane's OriginCornerIndex, and with f set it opens the Delete popup.
     */
    public int isOn(int x,int y,boolean f){
        for (int i = 0; i< ArcPoints.size()-1; i++) {
            //取出格拐点
            Point p1 = (Point) ArcPoints.elementAt(i);
            Point p2 = (Point) ArcPoints.elementAt(i+1);
            int xx1 = p1.x;
            int yy1= p1.y;
            int xx2 = p2.x;
            int yy2 = p2.y;
            //首先判断拐点
            if (i!=0) {
                // Only entries 1 to size-2 are tested as corners, so end points never count. A
                // click near corner i has already been tested against segment i-1 in the previous
                // pass.
                Rectangle rect = new Rectangle(xx1-W-1,yy1-W-1,2*W+2,2*W+2);
                if (rect.contains(x,y)) {
                    CurrentCorner = i;
                    frame.OriginCornerIndex=i;
                    if (f) CornerPopup.show(frame,x,y);
                    return - 2;
                }
            }
            //计算各参数
            int aa=yy2-yy1;
            int bb=xx1-xx2;
            int cc=yy1*xx2-xx1*yy2;
            double dd = Math.sqrt(aa * aa + bb * bb);
            //判断是否在矩形区域内
            if ( ((x-xx1)*(x-xx2) <= Err2) && ((y-yy1)*(y-yy2) <= Err2)) {
                // When a segment's ends coincide this is 0 / 0.0, which is NaN and fails the
                // comparison, so such a segment is never hit.
                double distance = Math.abs(aa* x + bb* y + cc) / dd;
                //判断点到直线距离
                if (distance < Err)
                    return i + 1;
            }
        }
        return -1;
    }
    /**
     * Needs both nodes set and at least two entries. The end entries are rewritten to face the
     * nearest corner, or the other node when there are no corners; then every segment is stroked,
     * corners are marked during "Modif. Arc", and arrowheads and the label are drawn.
     */
    public void draw(Graphics g) {

        Color c;
        if(nameCompo != ""){
    		c = frame.model.colorArcDefined;
    	}
    	else if (nameHier != ""){
    		c = frame.model.colorArcHierarchy;
    	}
    	else{
    		c = Color.black;
    	}
        g.setColor(c);

        int xx1=0,xx2=0,yy1=0,yy2=0;
        int l = ArcPoints.size();
        // With l = 4 the start is aimed at entry 1 and the end at entry 2, the first and last
        // corners.
        Point p1 = (Point) ArcPoints.elementAt(1);
        ArcPoints.removeElementAt(0);
        if (l > 2) {
            ArcPoints.insertElementAt(calcEndPoint(p1, Src), 0);
        } else {
            ArcPoints.insertElementAt(calcEndPoint(Dest, Src), 0);
        }
        Point p2 = (Point) ArcPoints.elementAt(l - 2);
        ArcPoints.removeElementAt(l - 1);
        if (l > 2) {
            ArcPoints.addElement(calcEndPoint(p2, Dest));
        } else {
            ArcPoints.addElement(calcEndPoint(Src, Dest));
        }
        for (int i = 0; i< l-1; i++) {
            //取出格拐点
            p1 = (Point) ArcPoints.elementAt(i);
            p2 = (Point) ArcPoints.elementAt(i+1);
            xx1 = p1.x;
            yy1= p1.y;
            xx2 = p2.x;
            yy2 = p2.y;

            g.drawLine(xx1,yy1,xx2,yy2);
            if ((i!=0)&&(i!=l-1)&&(RegalMain.currentAction=="Modif. Arc"))
                g.fillRect(xx1-W,yy1-W,2*W,2*W);
        }
        //画箭头
        p1 = (Point) ArcPoints.elementAt(l-2);
        p2 = (Point) ArcPoints.elementAt(l-1);
        RGArrow.draw(g, p1.x, p1.y, p2.x, p2.y);
        if(bidirect == true){
	        p1 = (Point) ArcPoints.elementAt(1);
	        p2 = (Point) ArcPoints.elementAt(0);
	        RGArrow.draw(g, p1.x, p1.y, p2.x, p2.y);
		}
        
        if ((rateVisible||compoVisible)&&(nameCompo!="")) {
            //取字体度量
            Font font = frame.getFont();
            FontMetrics fm = frame.getFontMetrics(font);
            int textHeight = fm.getHeight();
            //绘制文字（在直线中点处）
            int xx=(xx1+xx2)/2;
            int yy=(yy1+yy2)/2;
            if (xx1 < xx2) yy-=textHeight/2;
            else if (xx1 > xx2) yy+=textHeight;
            else {
                if (yy1 > yy2) yy+=textHeight;
                else yy-=textHeight/2;
            }
            RgComponent compo = frame.ComponentFromName(nameCompo);
            String result="";
            // The bound name must resolve to a component. Rate mode shows its returnStringCompo
            // text; otherwise its name is shown.
            if (rateVisible) result = compo.returnStringCompo();
                else result = compo.name;
            g.drawString(RegalMain.checkStringDisplay(result),xx,yy);
        }
    }

    public void setRateVisible(boolean visible){
		rateVisible = visible;
        compoVisible = false;
    }

    public void setCompoVisible(boolean visible){
		compoVisible = visible;
        rateVisible = false;
    }

    //用背景色擦除端点间的直线
    public void hideMe() {
        // Repaints only the straight line between the stored endpoints in the background colour,
        // leaving corner segments untouched.
        Graphics g = frame.getGraphics();
        Color color=g.getColor();
        g.setColor(frame.getBackground());
        g.drawLine(x1,y1,x2,y2);
        g.setColor(color);
        g.dispose();
    }
    //拷贝另一条弧所绑定的组件
    void copyComponent(RGArc arc) {
      // Takes the other arc's component name and registers this arc with that component; clears
      // the name when the other arc has none.
      if (!arc.nameCompo.equals(""))  {
        //拷贝名字
        nameCompo=arc.nameCompo;
        //绑定组件
        RgComponent compo = frame.ComponentFromName(arc.nameCompo);
        compo.addArc(this);
      }
      else nameCompo="";
    }
    //计算端点的套路程序
    public static Point calcEndPoint(RGNode s,RGNode d) {
        // Returns the point r from (d.x + r, d.y + r) toward s, using integer division. With r =
        // 10, d at (0,0) and s at (30,40), a = 50 and the result is (10 + 300/50, 10 + 400/50) =
        // (16,18). Equal positions make a zero divisor, which throws ArithmeticException.
        int r = RGNode.r;
        double  a = Math.sqrt((s.x-d.x)*(s.x-d.x)+(s.y-d.y)*(s.y-d.y));
        int x=r+d.x-r*(d.x-s.x)/(int)a;
        int y=r+d.y-r*(d.y-s.y)/(int)a;
        return new Point(x,y);
    }
    //虚拟点和实际点的端点计算
    public static Point calcEndPoint(Point s,RGNode d) {
        int r = RGNode.r;
        double  a = Math.sqrt((s.x-d.x)*(s.x-d.x)+(s.y-d.y)*(s.y-d.y));
        int x=r+d.x-r*(d.x-s.x)/(int)a;
        int y=r+d.y-r*(d.y-s.y)/(int)a;
        return new Point(x,y);
    }
    //响应删除事件
    void miRemove_actionPerformed(ActionEvent e) {
        // Removes the corner recorded by the last isOn hit; draw re-aims the end points and the
        // pane repaint clears the old segments.
        Graphics g = frame.getGraphics();
        ArcPoints.removeElementAt(CurrentCorner);
        draw(g);
        g.dispose();
        frame.repaint();
    }
    //删除中心点
    public boolean removeCorner(int Index) {
        //取point的个数
        int l = ArcPoints.size();
        // Only interior corners can be removed. XOR against the background swaps drawing-colour
        // and background pixels, which is how the two adjacent segments are hidden.
        if (Index>0 && Index<l-1) {
            Graphics g = frame.getGraphics();
            Point p1=(Point)ArcPoints.elementAt(Index-1);
            Point p2=(Point)ArcPoints.elementAt(Index);
            Point p3=(Point)ArcPoints.elementAt(Index+1);
            //先隐藏当前拐点
            g.setXORMode(frame.getBackground());
            //隐藏相连的两条线
            g.drawLine(p1.x,p1.y,p2.x,p2.y);
            g.drawLine(p2.x,p2.y,p3.x,p3.y);
            //如果是第一个或倒数第一个拐点，则要修正端点
            if (Index==1) {
                // Once entry 0 is removed, the corner after the removed one is at index 1, so the
                // new start faces it, or faces Dest if this was the only corner.
                ArcPoints.removeElementAt(0);
                Point p;
                if (l==3) p=new Point(Dest.x,Dest.y);
                else p = (Point)ArcPoints.elementAt(1);
                p=calcEndPoint(p,Src);
                ArcPoints.insertElementAt(p,0);
            }
            if (Index==l-2) {
                Point p;
                // The new end faces entry l-3, or Src when l = 3. In that case both branches run,
                // giving [start facing Dest, corner, end facing Src] before the corner is dropped.
                if (l==3) p=new Point(Src.x,Src.y);
                else p=(Point)ArcPoints.elementAt(l-3);
                ArcPoints.removeElementAt(l-1);
                p=calcEndPoint(p,Dest);
                ArcPoints.insertElementAt(p,l-1);
            }
            //重画弧
            p1 = (Point)ArcPoints.elementAt(Index-1);
            p3 = (Point)ArcPoints.elementAt(Index+1);
            g.drawLine(p1.x,p1.y,p3.x,p3.y);
            ArcPoints.removeElementAt(Index);
            g.dispose();
            return true;
        }
        else return false;
    }

    //在arc的Index处增加一个点
    public boolean addCorner(int Index,Point p) {
        // Inserts a copy of p between entries Index-1 and Index, so Index must be 1 to size-1; an
        // end next to the new corner is re-aimed at it.
        Graphics g = frame.getGraphics();
        int l = ArcPoints.size();
        if (Index==0 || Index>=l) {
            g.dispose();
            return false;
        }
        //取出新点两侧的点
        Point p1 = (Point)ArcPoints.elementAt(Index-1);
        Point p3 = (Point)ArcPoints.elementAt(Index);
        Point pp = new Point(p.x,p.y);
        //隐藏原来的线段
        g.setXORMode(frame.getBackground());
        g.drawLine(p1.x,p1.y,p3.x,p3.y);
        //如果是第一段或最后一段，则要修正端点
        if (Index==1) {
            ArcPoints.removeElementAt(0);
            Point tempp=calcEndPoint(p,Src);
            ArcPoints.insertElementAt(tempp,0);
        }
        if (Index==l-1) {
            Point tempp=calcEndPoint(p,Dest);
            ArcPoints.removeElementAt(l-1);
            ArcPoints.addElement(tempp);
        }
        //重画弧
        p1 = (Point)ArcPoints.elementAt(Index-1);
        p3 = (Point)ArcPoints.elementAt(Index);
        g.drawLine(p1.x,p1.y,pp.x,pp.y);
        g.drawLine(pp.x,pp.y,p3.x,p3.y);

        ArcPoints.insertElementAt(pp,Index);
        g.dispose();


        return true;
    }
}

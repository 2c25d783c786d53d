/*
 * Compresses and decompresses byte arrays in the zlib format with JZlib, entirely in memory.
 * compress pushes the input through a ZOutputStream at the best-compression level into a growable
 * byte buffer. decompress reads an inflating ZInputStream over the input in 1 KB chunks into
 * another buffer. Both methods turn any IOException into an AgentException, so callers handle no
 * checked exceptions.
 */
package cn.draridex.comm.compress;

import cn.draridex.agent.exception.AgentException;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZInputStream;
import com.jcraft.jzlib.ZOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class ZlibCompressor implements ICompressor{
    
    @Override
    public byte[] compress(byte[] content)  {
        ByteArrayOutputStream bos=null;
        try{
            // 1024 is only the starting capacity; the buffer grows to whatever size the compressed
            // output needs.
            bos = new ByteArrayOutputStream(1024);
            // level 9: best compression
            ZOutputStream out = new ZOutputStream(bos, JZlib.Z_BEST_COMPRESSION);
            out.write(content);
            out.flush();
            // Closing the ZOutputStream finishes the zlib stream and writes its remaining data, so
            // bos must be read only after this call or the result could be an incomplete stream.
            out.close();
            return bos.toByteArray();
        }catch (IOException ex){
            throw new AgentException("内容压缩出错,"+ex.getLocalizedMessage(),ex);
        }finally{
            // Closing a ByteArrayOutputStream has no effect, so ignoring its exception here loses
            // nothing.
            if(bos!=null) try {bos.close();} catch (IOException ex) {}
        }
    }
    
    @Override
    public byte[] decompress(byte[] compressedContent) {
        BufferedInputStream bin=null;
        ByteArrayOutputStream bout=null;
        try{
            // Bytes flow from the array stream into ZInputStream, which inflates them, and the
            // BufferedInputStream wrapper serves them in chunks.
            bin = new BufferedInputStream(new ZInputStream(new ByteArrayInputStream(compressedContent)));
            bout = new ByteArrayOutputStream(1024);
            int length = 0;
            byte[] buff = new byte[1024];
            // read returns -1 only once the inflated data runs out. Each pass copies exactly
            // length bytes, so a final partial read of 300 bytes adds 300 bytes, not 1024.
            while ((length = bin.read(buff)) != -1) {
                bout.write(buff, 0, length);
            }
            bout.flush();
            bout.close();
            // toByteArray still returns the data after close, because closing this stream does
            // nothing.
            return bout.toByteArray();
        }catch (IOException ex){
            throw new AgentException("内容解压出错,"+ex.getLocalizedMessage(),ex);
        }finally{
            // Closing bin also closes the ZInputStream and the array stream it wraps.
            if(bin!=null) try {bin.close();} catch (IOException ex) {} 
            if(bout!=null) try {bout.close();} catch (IOException ex) {}
        }
    }
    
    /**
     * Round-trip demo: prints the original UTF-8 byte count, the compressed size, then the
     * decompressed byte count, which matches the first when the round trip succeeds.
     */
    public static void main(String[] args) throws IOException{
        String content =  "江油大桥垮塌 目击者称两辆公交坠河[目击者:十几辆车坠河]十几辆车坠河] [官方:无江油大桥垮塌 目击者称两辆公交坠河[目击者:十几辆车坠河] [官方:无江油大桥垮塌 目击者称两辆公交坠河[目击者:十几辆车坠河] [官方:无江油大桥垮塌 目击者称两辆公交坠河[目击者:十几辆车坠河] [官方:无方:无公交和客运车辆公交坠河[目击者辆车坠河] [官方:无公交和客运车辆公交坠河[目击者:十几辆车坠河] [官方:无公交和客运车辆公交坠河[目击者:十几辆车坠河] [官方:无公交和客运车辆坠河] [专题]四川发布最高级别红色暴雨预警[15个乡镇受灾] [交通中断] [多座大桥垮塌] [北川遗址全被淹]韩亚航空公布4名飞行员姓名及飞行经验[黑匣子数据指向操作失误致坠机] [韩亚航空社长向死者家属鞠躬致歉]美资深律师谈韩亚空难：未伤者也可获赔数百万美元云南绥江告急：暴雨已致4.8万人连续6天停水律师谈李天一案：5名嫌犯可能将获刑1大尴尬部门之一北京警方:威胁\"弄死\"游客导游已找到 正在审查日本“福岛勇士”指挥官病故 疑遭核辐射男子救援落水女孩因其太重放手自保引争议日本向中方提议将钓鱼岛问题视为“外交问题”南京饿死女童案无下文 政府各部门推诿称不知情两会后第四波人事更替：12省份常委密集调整研究称中国北方煤污染致人均寿命缩短至少5年埃及12岁少年谈政治走红 网友:是个当总统的料浙江发现中国最早原始文字 比甲骨文早千余年李毅：球迷谩骂 说明他们在乎中国足球李敖之子：台湾人素质好是日本殖民结果安徽父子驾豪车互撞调查：父亲举报儿子吸毒南京辟谣离婚限号：排队领号因人多 只实施一天撒贝宁微博互动唤章子怡甜心 破情变传言专访周杰伦：十年后，我还是一样屌毛新宇书法集锦：看似简单独成一体(组图)俄媒：中国装备超1500架无人机 挑战美以优势黄晓明版岳飞遭调侃 别光惦记大明湖畔的夏雨荷广告太性感？细数明星大尺度代言87654321四川多地暴雨 北川遗址被淹滚动新闻 徐水供电公司抗击暴风雨保电抢修|6月CPI同比增长超预期 专家预计下半年物价运行总..|CRI外籍记者新疆行手记:令人惊叹的新乌鲁木齐(图) |四川华北遭遇入夏以来最强降雨 多地需谨防次生灾..|全国工商局长座谈会暨深入学习贯彻党的十八大精神 |武汉主次干道交通全面恢复 22处渍水点全部消退 |武汉市直宣传战线部署开展群众路线教育实践活动 |建德供电:分线箱移位让路于民|原标题：河北一铁矿发生冒顶事故致一人身亡 政府..|公安部严打环境污染犯罪 侦破相关刑事案件112起 |原标题：中国多地出现强降雨 四川洪灾致3座大桥..|四川眉山突降暴雨 消防官兵营救15名花甲老人(图)|“湖滨天平”开群 全省基层法院中首推微信平台|践活动督导工作培训| 徐水供电公司抗击暴风雨保电抢修|6月CPI同比增长超预期 专家预计下半年物价运行总商局长座谈会暨深入学习贯彻党的十八大精神 |武汉主次干道交通全面恢复 22处渍水点全部消退 |武汉市直宣传战线部署开展群众路线教育实践活动 |建德供电:分线箱移位让路于民|原标题：河北一铁矿发生冒顶事故致一人身亡 政府..|公安部严打环境污染犯罪 侦破相关刑事案件112起 |原标题：中国多地出现强降雨 四川洪灾致3座大桥..|四川眉山突降暴雨 消防官兵营救1";
        ZlibCompressor compressor = new ZlibCompressor();
        System.out.println("原文:"+content.getBytes("UTF-8").length+","+content);
        byte[] compressedContent = compressor.compress(content.getBytes("UTF-8"));
        System.out.println("压缩:"+compressedContent.length+"\n"+new String(compressedContent,"UTF-8"));
        byte[] decompressedConten = compressor.decompress(compressedContent);
        System.out.println("解缩:"+new String(decompressedConten,"UTF-8").getBytes("UTF-8").length+"\n"+new String(decompressedConten,"UTF-8"));
    }
}

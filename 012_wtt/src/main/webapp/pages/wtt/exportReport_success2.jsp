<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: success2</title></head>
<body><h1>ExportReportAction: success2</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
